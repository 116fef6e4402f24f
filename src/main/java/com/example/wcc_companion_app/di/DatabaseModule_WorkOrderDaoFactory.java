/*
 * Provides the WorkOrderDao. get() pulls the WccDatabase from its provider, and workOrderDao
 * delegates to DatabaseModule.INSTANCE.workOrderDao for that database.
 */
package com.example.wcc_companion_app.di;

import com.example.wcc_companion_app.data.local.WccDatabase;
import com.example.wcc_companion_app.data.local.dao.WorkOrderDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_WorkOrderDaoFactory implements Factory<WorkOrderDao> {
  private final Provider<WccDatabase> dbProvider;

  public DatabaseModule_WorkOrderDaoFactory(Provider<WccDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public WorkOrderDao get() {
    return workOrderDao(dbProvider.get());
  }

  public static DatabaseModule_WorkOrderDaoFactory create(Provider<WccDatabase> dbProvider) {
    return new DatabaseModule_WorkOrderDaoFactory(dbProvider);
  }

  public static WorkOrderDao workOrderDao(WccDatabase db) {
    // The result is null-checked before return, so SyncCoordinator and other consumers never
    // receive a null WorkOrderDao.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.workOrderDao(db));
  }
}
