/*
 * Clears the busy flag first, so the screen is already idle when the completion callback runs.
 */
package com.example.wcc_companion_app.ui.workorders

import androidx.compose.runtime.MutableState

internal class CompletionAction(
    private val onCompleted: () -> Unit,
    private val isBusyState: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isBusyState.value = false
        onCompleted()
    }
}
