/*
 * Sets one part's quantity in the consume map, replacing any earlier entry; negative input is
 * stored as zero, so -2 becomes 0.
 */
package com.example.wcc_companion_app.ui.workorders

import androidx.compose.runtime.MutableState

internal class ConsumeQtyUpdate(
    private val partId: Int,
    private val consumeQtyState: MutableState<Map<Int, Int>>
) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        consumeQtyState.value = consumeQtyState.value + (partId to quantity.coerceAtLeast(0))
    }
}
