/*
 * Collects sync UI events but acts only on failures, showing a long snackbar with the failure
 * message. A Retry action appears only when pendingCount is above zero. Tapping it opens the
 * outbox sheet and calls the resync callback.
 */
package com.example.wcc_companion_app.ui.shell

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult

import com.example.wcc_companion_app.data.sync.SyncUiEvent

import kotlinx.coroutines.flow.FlowCollector

internal class SyncEventCollector(
    private val snackbarHostState: SnackbarHostState,
    private val overlays: FloorOverlayState,
    private val resync: () -> Unit,
) : FlowCollector<SyncUiEvent> {
    override suspend fun emit(value: SyncUiEvent) {
        when (value) {
            is SyncUiEvent.Failed -> {
                val result = snackbarHostState.showSnackbar(
                    message = value.message,
                    actionLabel = if (value.pendingCount > 0) "Retry" else null,
                    duration = SnackbarDuration.Long,
                )
                // showSnackbar suspends until the snackbar is dismissed or acted on, so emit holds
                // up later events until then.
                if (result == SnackbarResult.ActionPerformed) {
                    overlays.showOutboxSheet = true
                    resync()
                }
            }
            else -> Unit
        }
    }
}
