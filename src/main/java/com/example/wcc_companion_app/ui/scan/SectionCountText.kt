/*
 * Shows a section's item count as small, heavy text in the given accent color, with a little
 * padding around it.
 */
package com.example.wcc_companion_app.ui.scan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding

@Composable
internal fun SectionCountText(count: Int, accent: Color) {
    // The count is printed as its plain decimal string, so zero, negative or large values appear
    // unchanged.
    Text(
        text = count.toString(),
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
        color = accent,
        fontSize = 11.sp,
        fontWeight = FontWeight.Black
    )
}
