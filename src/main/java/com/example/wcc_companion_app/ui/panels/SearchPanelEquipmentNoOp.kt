/*
 * A handler of type (EquipmentDto) -> Unit that ignores its argument.
 */
package com.example.wcc_companion_app.ui.panels

import com.example.wcc_companion_app.data.remote.models.EquipmentDto

private object SearchPanelEquipmentNoOp : (EquipmentDto) -> Unit {
    override fun invoke(it: EquipmentDto) {
    }
}
