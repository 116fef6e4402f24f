/*
 * Renders the login error message in the theme's error color, centered with 20dp below it, inside
 * an AnimatedVisibility scope.
 */
package com.example.wcc_companion_app.ui.auth

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

class LoginErrorText(
    private val displayError: String?,
) {
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // A null message emits no Text at all, so the bottom padding takes no space either; an
        // empty string would still emit a Text with its padding.
        if (displayError != null) {
            Text(
                text = displayError,
                modifier = Modifier.padding(bottom = 20.dp),
                color = MaterialTheme.colorScheme.error,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
