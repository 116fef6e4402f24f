/*
 * Builds OutboxViewModel instances for the dependency graph. The constructor keeps one Provider
 * for each of the two data access objects, and get() resolves both and hands the values to
 * newInstance, which calls the view model constructor.
 */
package com.example.wcc_companion_app.ui.sync;

import com.example.wcc_companion_app.data.local.dao.PendingMediaDao;
import com.example.wcc_companion_app.data.local.dao.PendingOpDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutboxViewModel_Factory implements Factory<OutboxViewModel> {
  private final Provider<PendingOpDao> pendingOpDaoProvider;

  private final Provider<PendingMediaDao> pendingMediaDaoProvider;

  public OutboxViewModel_Factory(Provider<PendingOpDao> pendingOpDaoProvider,
      Provider<PendingMediaDao> pendingMediaDaoProvider) {
    this.pendingOpDaoProvider = pendingOpDaoProvider;
    this.pendingMediaDaoProvider = pendingMediaDaoProvider;
  }

  @Override
  public OutboxViewModel get() {
    // Every call resolves both providers and returns a new view model. The values are read in
    // constructor parameter order, so a reordering must also be made in newInstance.
    return newInstance(pendingOpDaoProvider.get(), pendingMediaDaoProvider.get());
  }

  public static OutboxViewModel_Factory create(Provider<PendingOpDao> pendingOpDaoProvider,
      Provider<PendingMediaDao> pendingMediaDaoProvider) {
    return new OutboxViewModel_Factory(pendingOpDaoProvider, pendingMediaDaoProvider);
  }

  public static OutboxViewModel newInstance(PendingOpDao pendingOpDao,
      PendingMediaDao pendingMediaDao) {
    return new OutboxViewModel(pendingOpDao, pendingMediaDao);
  }
}
