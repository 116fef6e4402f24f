/*
 * Yields the PendingMediaDao used by the sync layer. get() resolves the WccDatabase, and
 * pendingMediaDao asks DatabaseModule.INSTANCE for the DAO on that database.
 */
package com.example.wcc_companion_app.di;

import com.example.wcc_companion_app.data.local.WccDatabase;
import com.example.wcc_companion_app.data.local.dao.PendingMediaDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_PendingMediaDaoFactory implements Factory<PendingMediaDao> {
  private final Provider<WccDatabase> dbProvider;

  public DatabaseModule_PendingMediaDaoFactory(Provider<WccDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PendingMediaDao get() {
    return pendingMediaDao(dbProvider.get());
  }

  public static DatabaseModule_PendingMediaDaoFactory create(Provider<WccDatabase> dbProvider) {
    return new DatabaseModule_PendingMediaDaoFactory(dbProvider);
  }

  public static PendingMediaDao pendingMediaDao(WccDatabase db) {
    // The module's return value is null-checked before it reaches any consumer such as
    // SyncCoordinator_Factory, so a null fails here with an exception.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.pendingMediaDao(db));
  }
}
