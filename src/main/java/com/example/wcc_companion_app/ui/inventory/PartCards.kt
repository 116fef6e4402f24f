package com.example.wcc_companion_app.ui.inventory

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.example.wcc_companion_app.data.remote.models.InventoryPartDto
import com.example.wcc_companion_app.ui.equipment.DetailCard
import com.example.wcc_companion_app.ui.equipment.RailCardStyle
import com.example.wcc_companion_app.ui.equipment.RailItemCard
import com.example.wcc_companion_app.ui.rails.InventoryRailStyle

private val inventoryStyle = with(InventoryRailStyle) {
    RailCardStyle(chipPadH, chipPadV, chipRadius, chipFont, cardPad, heroIcon, heroGlyph, stretchCard)
}

private fun stockLine(part: InventoryPartDto) = "Stock ${part.stock_level} ${part.uom.orEmpty()}".trim()

@Composable
fun PartCard(part: InventoryPartDto, isFocused: Boolean, isLandscape: Boolean) {
    val low = part.minimum_threshold?.let { part.stock_level <= it } == true
    val chips = listOfNotNull(
        part.internal_code to MaterialTheme.colorScheme.primary,
        stockLine(part) to if (low) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.tertiary,
        part.bin_code?.let { it to MaterialTheme.colorScheme.secondary },
    )
    RailItemCard(Icons.Default.Inventory2, part.part_name, part.oem_part_number, chips, isFocused, isLandscape, inventoryStyle)
}

@Composable
fun PartDetailCard(part: InventoryPartDto, onClose: () -> Unit) {
    DetailCard(
        part.part_name,
        listOf(
            "Code" to part.internal_code,
            "Stock" to stockLine(part),
            "Minimum" to part.minimum_threshold?.toString(),
            "Maximum" to part.maximum_stock?.toString(),
            "OEM" to listOfNotNull(part.oem_name, part.oem_part_number).joinToString(" "),
            "Bin" to (part.bin_code ?: listOfNotNull(part.aisle, part.rack, part.shelf).joinToString("-")),
            "Condition" to part.part_condition,
            "Lifecycle" to part.lifecycle_status,
            "Cost per unit" to part.cost_per_unit,
            "Description" to part.standardized_desc,
        ),
        onClose,
    )
}
