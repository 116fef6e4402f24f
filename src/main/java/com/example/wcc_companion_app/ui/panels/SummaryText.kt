/*
 * Shows the wrapped summary string as one Material 3 Text at 13 sp in the current theme's
 * onSurface colour. It is shaped as column content of type @Composable (ColumnScope) -> Unit.
 */
package com.example.wcc_companion_app.ui.panels

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@JvmInline
internal value class SummaryText(private val summary: String) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        androidx.compose.material3.Text(
            text = summary,
            color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
            fontSize = 13.sp,
        )
    }
}
