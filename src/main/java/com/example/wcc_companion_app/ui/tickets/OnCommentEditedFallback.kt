/*
 * Writes each new comment text into the shared draft state and clears any error message left from
 * before.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.runtime.MutableState

internal class OnCommentEditedFallback(
    private val commentDraft: MutableState<String>,
    private val errorText: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        commentDraft.value = it
        errorText.value = null
    }
}
