/*
 * Adds an inventory part to the extra parts with a quantity of one, then clears the part search
 * text.
 */
package com.example.wcc_companion_app.ui.workorders

import androidx.compose.runtime.MutableState
import com.example.wcc_companion_app.data.remote.models.InventoryPartDto

internal class AddPartAction(
    private val p: InventoryPartDto,
    private val extraPartIdsState: MutableState<Set<Int>>,
    private val consumeQtyState: MutableState<Map<Int, Int>>,
    private val partQueryState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        extraPartIdsState.value = extraPartIdsState.value + p.part_id
        // If the part is already in the map, its quantity is reset to 1.
        consumeQtyState.value = consumeQtyState.value + (p.part_id to 1)
        partQueryState.value = ""
    }
}
