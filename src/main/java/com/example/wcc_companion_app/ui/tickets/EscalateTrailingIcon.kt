/*
 * Draws the escalation dropdown's trailing icon from the expanded flag.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Trailing icon content for the escalation dropdown. */
internal class EscalateTrailingIcon(
    private val escalateExpanded: MutableState<Boolean>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading .value here makes the icon recompose whenever the flag changes.
        ExposedDropdownMenuDefaults.TrailingIcon(escalateExpanded.value)
    }
}
