/*
 * Supplies a TicketDao. On each get(), the WccDatabase provider is resolved and the database is
 * passed to DatabaseModule.INSTANCE.ticketDao via the static ticketDao helper.
 */
package com.example.wcc_companion_app.di;

import com.example.wcc_companion_app.data.local.WccDatabase;
import com.example.wcc_companion_app.data.local.dao.TicketDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_TicketDaoFactory implements Factory<TicketDao> {
  private final Provider<WccDatabase> dbProvider;

  public DatabaseModule_TicketDaoFactory(Provider<WccDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public TicketDao get() {
    return ticketDao(dbProvider.get());
  }

  public static DatabaseModule_TicketDaoFactory create(Provider<WccDatabase> dbProvider) {
    return new DatabaseModule_TicketDaoFactory(dbProvider);
  }

  public static TicketDao ticketDao(WccDatabase db) {
    // checkNotNullFromProvides throws if the module returns null, so consumers never receive a
    // null TicketDao.
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.ticketDao(db));
  }
}
