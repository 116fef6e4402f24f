/*
 * Stores each new query string in the shared MutableState, replacing the previous text as given.
 */
package com.example.wcc_companion_app.ui.panels

import androidx.compose.runtime.MutableState

@JvmInline
internal value class SearchQueryChange(private val query: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        query.value = it
    }
}
