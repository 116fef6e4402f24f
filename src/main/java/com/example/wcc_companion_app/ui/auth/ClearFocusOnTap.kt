/*
 * Tap callback that ignores the tap position and clears whatever focus the FocusManager holds.
 */
package com.example.wcc_companion_app.ui.auth

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class ClearFocusOnTap(
    private val focusManager: FocusManager,
) : (Offset) -> Unit {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
