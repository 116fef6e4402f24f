/*
 * Suspends the calling coroutine while the tilt value moves to its target under the given tween.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

/** Animates the coach tilt to `tilt`. */
internal suspend fun animateCoachTilt(
    coachTilt: Animatable<Float, AnimationVector1D>,
    tilt: Float,
    ease: TweenSpec<Float>
) {
    // Another animateTo on the same Animatable interrupts this call with a cancellation.
    coachTilt.animateTo(tilt, ease)
}
