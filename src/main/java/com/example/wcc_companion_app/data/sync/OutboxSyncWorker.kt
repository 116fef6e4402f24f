/*
 * A WorkManager worker that runs one background sync through SyncCoordinator.
 */
package com.example.wcc_companion_app.data.sync

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/** Background sync; WorkManager retries (with backoff) while the server cannot be reached. */
@HiltWorker
class OutboxSyncWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val syncCoordinator: SyncCoordinator,
) : CoroutineWorker(appContext, params) {
    /**
     * syncNow(false) returns whether the server was reached. false asks WorkManager to retry
     * later, and a reached server that still reported errors counts as success.
     */
    override suspend fun doWork(): Result =
        if (syncCoordinator.syncNow(false)) Result.success() else Result.retry()
}
