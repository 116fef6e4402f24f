/*
 * Stores each edit of the comment text into the shared draft state.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.runtime.MutableState

internal class OnCommentEdited(
    private val commentDraft: MutableState<String>,
    private val errorText: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        commentDraft.value = it
        // Any edit clears the error message shown before it.
        errorText.value = null
    }
}
