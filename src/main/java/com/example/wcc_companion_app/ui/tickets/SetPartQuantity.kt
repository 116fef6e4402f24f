/*
 * Changes a selected part's quantity, matching rows by part_id and writing a new list so Compose
 * notices the change.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.runtime.MutableState

/** Qty change: 0 or below removes the row. */
internal class SetPartQuantity(
    private val selectedParts: MutableState<List<SelectedPart>>,
    private val sel: SelectedPart,
) : (Int) -> Unit {
    override fun invoke(n: Int) {
        // For example, n = 0 or -1 removes the matching rows, and n = 3 copies them with qty 3.
        selectedParts.value = if (n <= 0) {
            selectedParts.value
                .filter {
                    it.part.part_id != sel.part.part_id
                }
        } else {
            selectedParts.value.map {
                if (it.part.part_id ==
                    sel.part.part_id
                ) it.copy(qty = n)
                else it
            }
        }
    }
}
