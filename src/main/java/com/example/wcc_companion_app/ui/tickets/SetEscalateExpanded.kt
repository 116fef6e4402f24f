/*
 * Stores the dropdown's requested open or closed state in its MutableState flag, replacing any
 * previous value.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.runtime.MutableState

/** onExpandedChange for the escalation dropdown. */
internal class SetEscalateExpanded(
    private val escalateExpanded: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(v: Boolean) {
        escalateExpanded.value = v
    }
}
