/*
 * Creates OutboxSyncWorker instances whose Context and WorkerParameters are supplied by the caller
 * at run time, while the SyncCoordinator comes from a stored provider. It implements no Factory
 * interface, because a worker cannot be built from providers alone.
 */
package com.example.wcc_companion_app.data.sync;

import android.content.Context;

import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class OutboxSyncWorker_Factory {
  private final Provider<SyncCoordinator> syncCoordinatorProvider;

  public OutboxSyncWorker_Factory(Provider<SyncCoordinator> syncCoordinatorProvider) {
    this.syncCoordinatorProvider = syncCoordinatorProvider;
  }

  public OutboxSyncWorker get(Context appContext, WorkerParameters params) {
    // The coordinator is resolved on each call, so every worker gets whatever the provider returns
    // at that moment.
    return newInstance(appContext, params, syncCoordinatorProvider.get());
  }

  public static OutboxSyncWorker_Factory create(
      Provider<SyncCoordinator> syncCoordinatorProvider) {
    return new OutboxSyncWorker_Factory(syncCoordinatorProvider);
  }

  public static OutboxSyncWorker newInstance(Context appContext, WorkerParameters params,
      SyncCoordinator syncCoordinator) {
    return new OutboxSyncWorker(appContext, params, syncCoordinator);
  }
}
