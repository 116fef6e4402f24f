/*
 * Binds one inventory part to an open callback, so it can be passed where a no-argument action is
 * expected.
 */
package com.example.wcc_companion_app.ui.scan

import com.example.wcc_companion_app.data.remote.models.InventoryPartDto

internal class PartOpenAction(
    private val onOpenPart: (InventoryPartDto) -> Unit,
    private val p: InventoryPartDto
) : Function0<Unit> {
    override fun invoke() {
        onOpenPart(p)
    }
}
