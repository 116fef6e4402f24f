/*
 * Click handler for equipment items that accepts any item and does nothing.
 */
package com.example.wcc_companion_app.ui.scan

import com.example.wcc_companion_app.data.remote.models.EquipmentDto

internal object NoOpEquipmentClick : Function1<EquipmentDto, Unit> {
    override fun invoke(it: EquipmentDto) { }
}
