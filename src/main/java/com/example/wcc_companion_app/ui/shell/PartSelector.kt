/*
 * Function object that sets the overlay state's selected part to each inventory part it receives.
 */
package com.example.wcc_companion_app.ui.shell

import com.example.wcc_companion_app.data.remote.models.InventoryPartDto

/**
 * Updates the selected part on [FloorOverlayState].
 */
internal class PartSelector(
    private val overlays: FloorOverlayState
) : (InventoryPartDto) -> Unit {
    override fun invoke(it: InventoryPartDto) {
        overlays.selectedPart = it
    }
}
