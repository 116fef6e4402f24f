/*
 * Writes each requested expanded flag into the shared state, so composables reading that state
 * recompose.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.runtime.MutableState

internal class FaultTypeExpandedSetter(
    private val faultTypeExpanded: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) {
        faultTypeExpanded.value = expanded
    }
}
