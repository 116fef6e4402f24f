/*
 * Turns a fixed Dp pair into a pixel IntOffset for whatever Density it is given.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset

/**
 * Positions the item.
 */
class MmmOffsetLambda(private val xPos: Dp, private val yPos: Dp) : (Density) -> IntOffset {
    /**
     * Each axis is rounded to whole pixels separately.
     */
    override fun invoke(d: Density): IntOffset = with(d) { IntOffset(xPos.roundToPx(), yPos.roundToPx()) }
}
