/*
 * A handler of type (WorkOrderDto) -> Unit that ignores its argument.
 */
package com.example.wcc_companion_app.ui.panels

import com.example.wcc_companion_app.data.remote.models.WorkOrderDto

private object SearchPanelWorkOrderNoOp : (WorkOrderDto) -> Unit {
    override fun invoke(it: WorkOrderDto) {
    }
}
