/*
 * Supplies a PartDao. The stored WccDatabase provider is resolved on each get(), and the database
 * is passed to DatabaseModule.INSTANCE.partDao through the static partDao helper.
 */
package com.example.wcc_companion_app.di;

import com.example.wcc_companion_app.data.local.WccDatabase;
import com.example.wcc_companion_app.data.local.dao.PartDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_PartDaoFactory implements Factory<PartDao> {
  private final Provider<WccDatabase> dbProvider;

  public DatabaseModule_PartDaoFactory(Provider<WccDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public PartDao get() {
    return partDao(dbProvider.get());
  }

  public static DatabaseModule_PartDaoFactory create(Provider<WccDatabase> dbProvider) {
    return new DatabaseModule_PartDaoFactory(dbProvider);
  }

  public static PartDao partDao(WccDatabase db) {
    // checkNotNullFromProvides rejects a null result, so a missing DAO surfaces during injection.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.partDao(db));
  }
}
