package com.example.wcc_companion_app.ui.shell

import android.app.Activity

import androidx.compose.runtime.MutableState

/**
 * Dismisses the dialog and finishes the hosting activity (quit path).
 */
internal class DismissQuitDialogAndFinish(
    private val activity: Activity?,
    private val showQuitDialog: MutableState<Boolean>
) : () -> Unit {
    /**
     * Hides the dialog first; with a null activity nothing is finished.
     */
    override fun invoke() {
        showQuitDialog.value = false
        activity?.finish()
    }
}
