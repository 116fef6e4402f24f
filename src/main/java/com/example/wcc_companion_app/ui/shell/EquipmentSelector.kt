/*
 * Function object usable as an equipment callback; each call overwrites the overlay state's
 * selected equipment.
 */
package com.example.wcc_companion_app.ui.shell

import com.example.wcc_companion_app.data.remote.models.EquipmentDto

/**
 * Updates the selected equipment on [FloorOverlayState].
 */
internal class EquipmentSelector(
    private val overlays: FloorOverlayState
) : (EquipmentDto) -> Unit {
    override fun invoke(it: EquipmentDto) {
        overlays.selectedEquipment = it
    }
}
