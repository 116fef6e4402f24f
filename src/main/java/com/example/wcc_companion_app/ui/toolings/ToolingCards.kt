/*
 * Draws tooling items on the toolings rail and filters them by text. Item cards go through the
 * shared rail card with a style built once from ToolingRailStyle. The placeholder card reuses the
 * same padding and spacing values, so it lines up with real items. The detail card passes labelled
 * fields to the shared DetailCard.
 */
package com.example.wcc_companion_app.ui.toolings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.Handyman
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.example.wcc_companion_app.data.remote.models.ToolingDto
import com.example.wcc_companion_app.ui.equipment.DetailCard
import com.example.wcc_companion_app.ui.equipment.RailCardStyle
import com.example.wcc_companion_app.ui.equipment.RailItemCard
import com.example.wcc_companion_app.ui.equipment.matchesQuery
import com.example.wcc_companion_app.ui.rails.ToolingRailStyle

/**
 * Built once, when the file is loaded. The arguments are positional, so their order must match
 * RailCardStyle's parameters.
 */
private val toolingStyle = with(ToolingRailStyle) {
    RailCardStyle(chipPadH, chipPadV, chipRadius, chipFont, cardPad, heroIcon, heroGlyph, stretchCard)
}

/** The toolings rail's filter (RailFilterDomain.TOOLINGS): name, code, barcode, asset tag or location. */
fun filterToolings(list: List<ToolingDto>, query: String): List<ToolingDto> =
    list.filter { matchesQuery(query, it.tooling_name, it.tooling_code, it.barcode, it.asset_tag, it.location) }

@Composable
fun ToolingCard(t: ToolingDto, isFocused: Boolean, isLandscape: Boolean) {
    // Only non-null fields become chips, in code, status, category order, each with its own theme
    // colour; e.g. a tooling with only a code and a category shows two chips.
    val chips = listOfNotNull(
        t.tooling_code?.let { it to MaterialTheme.colorScheme.primary },
        t.status?.let { it to MaterialTheme.colorScheme.tertiary },
        t.category?.let { it to MaterialTheme.colorScheme.secondary },
    )
    // A null name shows as "Tooling"; the location goes through unchanged, null included.
    RailItemCard(Icons.Default.Handyman, t.tooling_name ?: "Tooling", t.location, chips, isFocused, isLandscape, toolingStyle)
}

/** Stands in for the toolings rail's items when the server's toolings table is offline. */
@Composable
fun ToolingPlaceholderCard(note: String) {
    Card(Modifier.fillMaxWidth()) {
        Row(
            Modifier.padding(ToolingRailStyle.cardPad),
            horizontalArrangement = Arrangement.spacedBy(ToolingRailStyle.chipPadH),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description; the note text carries the meaning.
            Icon(Icons.Default.CloudOff, contentDescription = null, tint = MaterialTheme.colorScheme.error)
            Text(note, style = MaterialTheme.typography.titleMedium)
        }
    }
}

@Composable
fun ToolingDetailCard(t: ToolingDto, onClose: () -> Unit) {
    // All six rows are always passed in this order, null values included.
    DetailCard(
        t.tooling_name ?: "Tooling",
        listOf(
            "Code" to t.tooling_code,
            "Barcode" to t.barcode,
            "Asset tag" to t.asset_tag,
            "Category" to t.category,
            "Status" to t.status,
            "Location" to t.location,
        ),
        onClose,
    )
}
