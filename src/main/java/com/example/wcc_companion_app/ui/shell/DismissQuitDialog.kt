/*
 * Callable that hides the quit dialog by setting its boolean state to false.
 */
package com.example.wcc_companion_app.ui.shell

import androidx.compose.runtime.MutableState

/**
 * Dismisses the quit dialog.
 */
internal class DismissQuitDialog(
    private val showQuitDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showQuitDialog.value = false
    }
}
