/*
 * Produces HistoryViewModel objects by pulling an API service and a TicketDao from their providers
 * on each get() call and passing them, in that order, to newInstance. create() just captures the
 * providers, so no dependency is resolved until get() runs, and every call builds a new view
 * model.
 */
package com.example.wcc_companion_app.ui.history;

import com.example.wcc_companion_app.data.local.dao.TicketDao;
import com.example.wcc_companion_app.data.remote.WccApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryViewModel_Factory implements Factory<HistoryViewModel> {
  private final Provider<WccApiService> apiServiceProvider;

  private final Provider<TicketDao> ticketDaoProvider;

  public HistoryViewModel_Factory(Provider<WccApiService> apiServiceProvider,
      Provider<TicketDao> ticketDaoProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.ticketDaoProvider = ticketDaoProvider;
  }

  @Override
  public HistoryViewModel get() {
    // The argument order must match the constructor's parameter order: API service first, then the
    // DAO.
    return newInstance(apiServiceProvider.get(), ticketDaoProvider.get());
  }

  public static HistoryViewModel_Factory create(Provider<WccApiService> apiServiceProvider,
      Provider<TicketDao> ticketDaoProvider) {
    return new HistoryViewModel_Factory(apiServiceProvider, ticketDaoProvider);
  }

  public static HistoryViewModel newInstance(WccApiService apiService, TicketDao ticketDao) {
    return new HistoryViewModel(apiService, ticketDao);
  }
}
