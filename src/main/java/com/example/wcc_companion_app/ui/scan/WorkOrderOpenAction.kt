/*
 * Binds one work order to an open callback, so it can be passed where a no-argument action is
 * expected.
 */
package com.example.wcc_companion_app.ui.scan

import com.example.wcc_companion_app.data.remote.models.WorkOrderDto

internal class WorkOrderOpenAction(
    private val onOpenWorkOrder: (WorkOrderDto) -> Unit,
    private val wo: WorkOrderDto
) : Function0<Unit> {
    override fun invoke() {
        onOpenWorkOrder(wo)
    }
}
