/*
 * Click handler for work orders that accepts any work order and does nothing.
 */
package com.example.wcc_companion_app.ui.scan

import com.example.wcc_companion_app.data.remote.models.WorkOrderDto

internal object NoOpWorkOrderClick : Function1<WorkOrderDto, Unit> {
    override fun invoke(it: WorkOrderDto) { }
}
