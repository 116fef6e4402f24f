/*
 * Function object that stores each work order it receives as the active one on the shared overlay
 * state.
 */
package com.example.wcc_companion_app.ui.shell

import com.example.wcc_companion_app.data.remote.models.WorkOrderDto

/**
 * Records the active work order.
 */
internal class ActiveWorkOrderSetter(
    private val overlays: FloorOverlayState
) : (WorkOrderDto) -> Unit {
    override fun invoke(it: WorkOrderDto) {
        overlays.activeWorkOrder = it
    }
}
