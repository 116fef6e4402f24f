/*
 * Puts the hold progress straight back to full with no animation, as done after an interrupted
 * hold.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.animation.core.Animatable

internal class HoldProgressReset(
    private val progress: Animatable<Float, androidx.compose.animation.core.AnimationVector1D>
) {

    suspend fun run() {
        progress.snapTo(1f)
    }
}
