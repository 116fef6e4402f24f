/*
 * Shows a completion snackbar naming the work order, suspending until it is dismissed.
 */
package com.example.wcc_companion_app.ui.shell

import androidx.compose.material3.SnackbarHostState

import com.example.wcc_companion_app.data.remote.models.WorkOrderDto

internal suspend fun showWorkOrderCompletedSnackbar(
    snackbarHostState: SnackbarHostState,
    wo: WorkOrderDto

) {
    // A work order whose wo_id is 42 yields the text WO-42 completed.
    snackbarHostState.showSnackbar("WO-${wo.wo_id} completed",)
}
