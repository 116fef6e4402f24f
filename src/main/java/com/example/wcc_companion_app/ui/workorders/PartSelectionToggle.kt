/*
 * Sets the quantity of one extra part. A positive value replaces its entry in the consume map,
 * while zero or below removes the part from both the extra set and the map, as when decrementing
 * from 1.
 */
package com.example.wcc_companion_app.ui.workorders

import androidx.compose.runtime.MutableState

internal class PartSelectionToggle(
    private val partId: Int,
    private val extraPartIdsState: MutableState<Set<Int>>,
    private val consumeQtyState: MutableState<Map<Int, Int>>
) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        // A quantity of zero or less drops the extra part altogether
        if (quantity <= 0) {
            extraPartIdsState.value = extraPartIdsState.value - partId
            consumeQtyState.value = consumeQtyState.value - partId
        } else {
            consumeQtyState.value = consumeQtyState.value + (partId to quantity)
        }
    }
}
