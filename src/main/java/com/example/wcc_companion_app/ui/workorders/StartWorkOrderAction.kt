/*
 * Starts the work order shown in the detail state: it marks the screen busy, clears the old error,
 * and asks the view model to start it with a success callback that refreshes the detail and a
 * failure callback that shows the message.
 */
package com.example.wcc_companion_app.ui.workorders

import androidx.compose.runtime.MutableState
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto
import kotlinx.coroutines.CoroutineScope

internal class StartWorkOrderAction(
    private val workOrderViewModel: WorkOrderViewModel,
    private val isBusyState: MutableState<Boolean>,
    private val errorTextState: MutableState<String?>,
    private val detailState: MutableState<WorkOrderDto>,
    private val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // Busy stays true until one of the two callbacks clears it.
        isBusyState.value = true
        errorTextState.value = null
        workOrderViewModel.startWorkOrder(
            detailState.value.wo_id,
            LaunchDetailRefresh(scope, workOrderViewModel, detailState, isBusyState),
            StartFailureHandler(isBusyState, errorTextState)
        )
    }
}
