/*
 * Closes the escalation dropdown by writing false into the MutableState flag it was given.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.runtime.MutableState

/** Collapses the escalation dropdown. */
internal class CollapseEscalate(
    private val escalateExpanded: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() { escalateExpanded.value = false }
}
