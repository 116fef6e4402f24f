/*
 * Function object that sets the overlay state's selected tooling to each tooling item it receives.
 */
package com.example.wcc_companion_app.ui.shell

import com.example.wcc_companion_app.data.remote.models.ToolingDto

/**
 * Updates the selected tooling on [FloorOverlayState].
 */
internal class ToolingSelector(
    private val overlays: FloorOverlayState
) : (ToolingDto) -> Unit {
    override fun invoke(it: ToolingDto) {
        overlays.selectedTooling = it
    }
}
