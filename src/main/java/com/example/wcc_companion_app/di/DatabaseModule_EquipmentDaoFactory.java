/*
 * Provides an EquipmentDao. get() fetches the WccDatabase from its provider and hands it to
 * equipmentDao, which delegates to DatabaseModule.INSTANCE.equipmentDao. The result passes through
 * checkNotNullFromProvides.
 */
package com.example.wcc_companion_app.di;

import com.example.wcc_companion_app.data.local.WccDatabase;
import com.example.wcc_companion_app.data.local.dao.EquipmentDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_EquipmentDaoFactory implements Factory<EquipmentDao> {
  private final Provider<WccDatabase> dbProvider;

  public DatabaseModule_EquipmentDaoFactory(Provider<WccDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public EquipmentDao get() {
    return equipmentDao(dbProvider.get());
  }

  public static DatabaseModule_EquipmentDaoFactory create(Provider<WccDatabase> dbProvider) {
    return new DatabaseModule_EquipmentDaoFactory(dbProvider);
  }

  public static EquipmentDao equipmentDao(WccDatabase db) {
    // A null DAO from the module throws here at injection time, not later when first used.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.equipmentDao(db));
  }
}
