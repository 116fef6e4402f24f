/*
 * Adds the OutboxSyncWorker assisted factory to a map of worker factories, keyed by the worker's
 * fully qualified class name, so it can be looked up by that name.
 */
package com.example.wcc_companion_app.data.sync;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface OutboxSyncWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.example.wcc_companion_app.data.sync.OutboxSyncWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(
      OutboxSyncWorker_AssistedFactory factory);
}
