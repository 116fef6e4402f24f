/*
 * After a failed start, clears the busy flag and puts the given message in the error state.
 */
package com.example.wcc_companion_app.ui.workorders

import androidx.compose.runtime.MutableState

internal class StartFailureHandler(
    private val isBusyState: MutableState<Boolean>,
    private val errorTextState: MutableState<String?>
) : (String) -> Unit {
    override fun invoke(msg: String) {
        isBusyState.value = false
        errorTextState.value = msg
    }
}
