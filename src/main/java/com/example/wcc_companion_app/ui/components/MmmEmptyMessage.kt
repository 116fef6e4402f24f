/*
 * Chooses a centred, half-transparent hint to show when a category has nothing to list, with the
 * wording picked by the category's id.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun MmmEmptyMessage(category: MmmCategoryData) {
    // Matching is exact and case-sensitive on the id string, so any other id, including an
    // unexpected one, falls to the else message.
    val message = when (category.id) {
        "inventory", "toolings", "equipment" -> "Nothing here — swipe down to leave, or adjust the filter"
        else -> "All clear on the workshop floor"
    }

    Text(
        text = message,
        modifier = Modifier.padding(32.dp),
        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
        style = MaterialTheme.typography.bodyLarge,
        textAlign = TextAlign.Center
    )
}
