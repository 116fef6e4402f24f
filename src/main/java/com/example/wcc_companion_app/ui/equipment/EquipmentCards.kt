package com.example.wcc_companion_app.ui.equipment

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PrecisionManufacturing
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.example.wcc_companion_app.data.remote.models.EquipmentDto
import com.example.wcc_companion_app.ui.rails.EquipmentRailStyle
import com.example.wcc_companion_app.ui.theme.priorityColor

private val equipmentStyle = with(EquipmentRailStyle) {
    RailCardStyle(chipPadH, chipPadV, chipRadius, chipFont, cardPad, heroIcon, heroGlyph, stretchCard)
}

@Composable
fun EquipmentCard(eq: EquipmentDto, isFocused: Boolean, isLandscape: Boolean) {
    val chips = listOfNotNull(
        eq.asset_uuid?.let { it to MaterialTheme.colorScheme.primary },
        eq.criticality?.let { it to priorityColor(it) },
        eq.category?.let { it to MaterialTheme.colorScheme.secondary },
    )
    RailItemCard(
        Icons.Default.PrecisionManufacturing,
        eq.equip_name,
        listOfNotNull(eq.line_name, eq.station_name).joinToString(" \u00b7 "),
        chips, isFocused, isLandscape, equipmentStyle,
    )
}

@Composable
fun EquipmentDetailCard(eq: EquipmentDto, onClose: () -> Unit) {
    DetailCard(
        eq.equip_name,
        listOf(
            "Asset" to eq.asset_uuid,
            "Category" to eq.category,
            "Criticality" to eq.criticality,
            "Type" to eq.equipment_type,
            "OEM" to listOfNotNull(eq.oem_brand, eq.oem_model).joinToString(" "),
            "Serial" to eq.oem_serial,
            "Plant" to eq.plant_name,
            "Line" to eq.line_name,
            "Station" to eq.station_name,
        ),
        onClose,
    )
}
