/*
 * Yields the PendingOpDao. get() obtains the WccDatabase from its provider, and the static
 * pendingOpDao asks DatabaseModule.INSTANCE for the DAO bound to it.
 */
package com.example.wcc_companion_app.di;

import com.example.wcc_companion_app.data.local.WccDatabase;
import com.example.wcc_companion_app.data.local.dao.PendingOpDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_PendingOpDaoFactory implements Factory<PendingOpDao> {
  private final Provider<WccDatabase> dbProvider;

  public DatabaseModule_PendingOpDaoFactory(Provider<WccDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PendingOpDao get() {
    return pendingOpDao(dbProvider.get());
  }

  public static DatabaseModule_PendingOpDaoFactory create(Provider<WccDatabase> dbProvider) {
    return new DatabaseModule_PendingOpDaoFactory(dbProvider);
  }

  public static PendingOpDao pendingOpDao(WccDatabase db) {
    // The null check turns a missing DAO into an immediate failure during injection rather than a
    // later NullPointerException in sync code.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.pendingOpDao(db));
  }
}
