package com.example.wcc_companion_app.ui.rails

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Tuning constants for the Tooling rail.
 */
object ToolingRailStyle {
    // Chip padding, corner radius and label size
    val chipPadH = 14.dp
    val chipPadV = 8.dp
    val chipRadius = 12.dp
    /**
     * Unlike the dp values, this sp size also follows the user's font-size setting, so the label
     * can outgrow the chip.
     */
    val chipFont = 12.sp

    // Cards
    val cardPad = 22.dp
    val stretchCard = true

    // Hero card
    val heroGlyph = 40.dp
    val heroIcon = 84.dp
}
