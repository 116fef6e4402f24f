/*
 * Icon button that flips the shared password visibility flag and shows the matching icon, both
 * reading the same MutableState.
 */
package com.example.wcc_companion_app.ui.auth

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class PasswordVisibilityToggle(
    private val passwordVisible: MutableState<Boolean>,
) {
    @Composable
    fun invoke() {
        IconButton(
            onClick = remember { PasswordVisibilityToggleAction(passwordVisible) },
        ) {
            PasswordVisibilityIcon(passwordVisible).invoke()
        }
    }
}
