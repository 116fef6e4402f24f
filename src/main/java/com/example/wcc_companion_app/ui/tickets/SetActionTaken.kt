/*
 * Stores each edited action taken text in its MutableState, which drives the text field's value.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.runtime.MutableState

/** OutlinedTextField onValueChange for action taken. */
internal class SetActionTaken(private val actionTaken: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) { actionTaken.value = it }
}
