/*
 * Same fields as EquipmentRailStyle, mostly with different values, e.g. horizontal chip padding 16
 * dp versus 14 dp.
 */
package com.example.wcc_companion_app.ui.rails

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Inventory rail metrics. */
object InventoryRailStyle {
    val chipPadH = 16.dp
    val chipPadV = 9.dp
    val chipRadius = 12.dp
    val chipFont = 13.sp
    val stretchCard = true
    val heroIcon = 88.dp
    val heroGlyph = 42.dp
    val cardPad = 22.dp
}
