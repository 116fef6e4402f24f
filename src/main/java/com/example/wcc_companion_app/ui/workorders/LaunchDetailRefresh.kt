/*
 * Given a work order, launches a detail refresh in the supplied scope. The passed dto is not used;
 * the refresh reloads by the id in the detail state and then clears the busy flag.
 */
package com.example.wcc_companion_app.ui.workorders

import androidx.compose.runtime.MutableState
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchDetailRefresh(
    private val scope: CoroutineScope,
    private val workOrderViewModel: WorkOrderViewModel,
    private val detailState: MutableState<WorkOrderDto>,
    private val isBusyState: MutableState<Boolean>
) : (WorkOrderDto) -> Unit {
    override fun invoke(dto: WorkOrderDto) {
        val action = RefreshDetailAction(workOrderViewModel, detailState, isBusyState)
        scope.launch { action() }
    }
}
