/*
 * Stores the edited notes text and clears any shown error, so typing after a failure hides the old
 * message.
 */
package com.example.wcc_companion_app.ui.workorders

import androidx.compose.runtime.MutableState

internal class NotesChange(
    private val notesState: MutableState<String>,
    private val errorTextState: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(text: String) {
        notesState.value = text
        errorTextState.value = null
    }
}
