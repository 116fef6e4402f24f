/*
 * While suspended, fetches the work order by the id now in the detail state. It swaps in the
 * result only when it is non-null and clears the busy flag either way, so a failed fetch leaves
 * the old detail showing.
 */
package com.example.wcc_companion_app.ui.workorders

import androidx.compose.runtime.MutableState
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto

internal class RefreshDetailAction(
    private val workOrderViewModel: WorkOrderViewModel,
    private val detailState: MutableState<WorkOrderDto>,
    private val isBusyState: MutableState<Boolean>
) : suspend () -> Unit {
    override suspend fun invoke() {
        val woId = detailState.value.wo_id
        val dto = workOrderViewModel.fetchWorkOrderDetail(woId)
        if (dto != null) {
            detailState.value = dto
        }
        isBusyState.value = false
    }
}
