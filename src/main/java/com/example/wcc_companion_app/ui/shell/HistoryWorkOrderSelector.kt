/*
 * Stores the given work order as the overlay state's selected history work order, overwriting any
 * previous one.
 */
package com.example.wcc_companion_app.ui.shell

import com.example.wcc_companion_app.data.remote.models.WorkOrderDto

internal class HistoryWorkOrderSelector(
    private val overlays: FloorOverlayState
) : (WorkOrderDto) -> Unit {
    override fun invoke(it: WorkOrderDto) {
        overlays.selectedHistoryWo = it
    }
}
