/*
 * Binds one equipment item to an open callback, so it can be passed where a no-argument action is
 * expected.
 */
package com.example.wcc_companion_app.ui.scan

import com.example.wcc_companion_app.data.remote.models.EquipmentDto

internal class EquipmentOpenAction(
    private val onOpenEquipment: (EquipmentDto) -> Unit,
    private val eq: EquipmentDto
) : Function0<Unit> {
    override fun invoke() {
        onOpenEquipment(eq)
    }
}
