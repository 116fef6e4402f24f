package com.example.wcc_companion_app.ui.tickets

import androidx.compose.runtime.MutableState

/** OutlinedTextField onValueChange for part search query. */
internal class SetPartQuery(private val partQuery: MutableState<String>) : (String) -> Unit {
    /**
     * Accepts any string, including the empty one AddPartAction writes to reset search.
     */
    override fun invoke(it: String) { partQuery.value = it }
}
