/*
 * Draws the eye icon for the password field, chosen from the shared visibility flag and tinted
 * with onSurface at 80% alpha.
 */
package com.example.wcc_companion_app.ui.auth

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color

class PasswordVisibilityIcon(
    private val passwordVisible: MutableState<Boolean>,
) {
    @Composable
    fun invoke() {
        Icon(
            imageVector = if (passwordVisible.value) {
                Icons.Default.VisibilityOff
            } else {
                Icons.Default.Visibility
            },
            contentDescription = null,
            tint = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
        )
    }
}
