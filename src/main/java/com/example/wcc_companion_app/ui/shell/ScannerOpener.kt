package com.example.wcc_companion_app.ui.shell

/**
 * Clears the scan status and opens the equipment scanner.
 */
internal class ScannerOpener(
    private val overlays: FloorOverlayState
) : () -> Unit {
    override fun invoke() {
        // Clear the old status first so a previous scan's result isn't shown.
        overlays.scanStatus = null
        overlays.showEquipScanner = true
    }
}
