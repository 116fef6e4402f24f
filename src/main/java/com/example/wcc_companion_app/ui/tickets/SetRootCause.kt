/*
 * Stores each edited root cause text in its MutableState, which drives the text field's value.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.runtime.MutableState

/** OutlinedTextField onValueChange for root cause. */
internal class SetRootCause(private val rootCause: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) { rootCause.value = it }
}
