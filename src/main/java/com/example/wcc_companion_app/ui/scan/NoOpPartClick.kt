/*
 * Click handler for inventory parts that accepts any part and does nothing.
 */
package com.example.wcc_companion_app.ui.scan

import com.example.wcc_companion_app.data.remote.models.InventoryPartDto

internal object NoOpPartClick : Function1<InventoryPartDto, Unit> {
    override fun invoke(it: InventoryPartDto) { }
}
