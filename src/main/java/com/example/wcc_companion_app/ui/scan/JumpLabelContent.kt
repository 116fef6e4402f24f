/*
 * Shows a jump label as one line of heavy text; the RowScope receiver means it can only be called
 * inside a Row.
 */
package com.example.wcc_companion_app.ui.scan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

@Composable
internal fun RowScope.JumpLabelContent(jumpLabel: String) {
    Text(
        text = jumpLabel,
        fontWeight = FontWeight.Black,
        maxLines = 1
    )
}
