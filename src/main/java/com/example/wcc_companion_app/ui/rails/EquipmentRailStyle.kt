/*
 * Singleton of fixed layout values in dp and sp, plus one constant Boolean flag that is always
 * true.
 */
package com.example.wcc_companion_app.ui.rails

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Equipment rail metrics. */
object EquipmentRailStyle {
    val chipPadH = 14.dp
    val chipPadV = 8.dp
    val chipRadius = 12.dp
    val chipFont = 12.sp
    val stretchCard = true
    val heroIcon = 92.dp
    val heroGlyph = 44.dp
    val cardPad = 22.dp
}
