package com.example.wcc_companion_app.ui.tickets

import androidx.compose.runtime.MutableState
import com.example.wcc_companion_app.data.remote.models.InventoryPartDto

/** Adds the picked inventory part with quantity 1 and clears the part query. */
internal class AddPartAction(
    private val p: InventoryPartDto,
    private val selectedParts: MutableState<List<SelectedPart>>,
    private val partQuery: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        // Appends without checking part_id, so picking the same part twice gives two rows.
        selectedParts.value = selectedParts.value + SelectedPart(p, 1)
        // Clears the query so the search field resets after a pick.
        partQuery.value = ""
    }
}
