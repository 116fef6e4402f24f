/*
 * Copies the typed search text into the part query state, which AddPartAction clears after each
 * add.
 */
package com.example.wcc_companion_app.ui.workorders

import androidx.compose.runtime.MutableState

internal class PartQueryChange(
    private val partQueryState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(query: String) {
        partQueryState.value = query
    }
}
