/*
 * Applies one uniform scale and alpha to a graphics layer, clipping only when isLandscape is true.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.ui.graphics.GraphicsLayerScope

class MmmItemGraphicsLayer(private val itemScale: Float, private val itemAlpha: Float, private val isLandscape: Boolean) : (GraphicsLayerScope) -> Unit {
    override fun invoke(layer: GraphicsLayerScope) {
        // Using the same factor on both axes keeps the item's proportions.
        layer.scaleX = itemScale
        layer.scaleY = itemScale
        layer.alpha = itemAlpha
        layer.clip = isLandscape
    }
}
