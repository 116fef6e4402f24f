/*
 * A handler of type (InventoryPartDto) -> Unit that ignores its argument.
 */
package com.example.wcc_companion_app.ui.panels

import com.example.wcc_companion_app.data.remote.models.InventoryPartDto

private object SearchPanelInventoryNoOp : (InventoryPartDto) -> Unit {
    override fun invoke(it: InventoryPartDto) {
    }
}
