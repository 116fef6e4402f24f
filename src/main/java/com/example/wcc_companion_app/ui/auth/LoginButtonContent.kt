/*
 * Supplies the inside of a login button's row: a progress spinner while loading, otherwise the
 * bold "Connect System" label.
 */
package com.example.wcc_companion_app.ui.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class LoginButtonContent(
    private val isLoading: State<Boolean>,
) {
    @Composable
    fun RowScope.invoke() {
        // Reading State.value during composition subscribes this content, so each change of
        // isLoading recomposes it and swaps spinner and label.
        if (isLoading.value) {
            // Sized 24dp and tinted onPrimary, the theme's color for content drawn over the
            // primary color.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = MaterialTheme.colorScheme.onPrimary,
            )
        } else {
            Text(
                text = "Connect System",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
