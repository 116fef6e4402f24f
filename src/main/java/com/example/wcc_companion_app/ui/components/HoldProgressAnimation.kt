/*
 * Runs one hold countdown: progress jumps to full and drains linearly to 0 over 3000 ms, then a
 * long-press haptic and the completion callback fire.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

internal class HoldProgressAnimation(
    private val progress: Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    private val view: android.view.View,
    private val onHoldComplete: () -> Unit,
    private val isHoldingState: MutableState<Boolean>
) {

    suspend fun run() {
        progress.snapTo(1f)
        // If the job is cancelled mid-animation, animateTo throws CancellationException, so
        // onHoldComplete is never reached.
        progress.animateTo(0f, animationSpec = tween(durationMillis = 3000, easing = LinearEasing))
        isHoldingState.value = false
        view.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS)
        onHoldComplete()
        progress.snapTo(1f)
    }
}
