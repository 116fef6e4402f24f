/*
 * Supplies a ToolingDao. get() resolves the WccDatabase and forwards it through toolingDao to
 * DatabaseModule.INSTANCE.toolingDao.
 */
package com.example.wcc_companion_app.di;

import com.example.wcc_companion_app.data.local.WccDatabase;
import com.example.wcc_companion_app.data.local.dao.ToolingDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ToolingDaoFactory implements Factory<ToolingDao> {
  private final Provider<WccDatabase> dbProvider;

  public DatabaseModule_ToolingDaoFactory(Provider<WccDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public ToolingDao get() {
    return toolingDao(dbProvider.get());
  }

  public static DatabaseModule_ToolingDaoFactory create(Provider<WccDatabase> dbProvider) {
    return new DatabaseModule_ToolingDaoFactory(dbProvider);
  }

  public static ToolingDao toolingDao(WccDatabase db) {
    // A null from the module is rejected here, so the failure appears at injection time instead of
    // at first use of the DAO.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.toolingDao(db));
  }
}
