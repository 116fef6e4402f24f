/*
 * Assisted factory type through which Hilt's WorkManager support creates OutboxSyncWorker
 * instances.
 */
package com.example.wcc_companion_app.data.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface OutboxSyncWorker_AssistedFactory extends WorkerAssistedFactory<OutboxSyncWorker> {
}
