/*
 * Pairs with animateCoachTilt on the same Animatable, returning it to its resting zero with the
 * settle tween.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

/** Settles the coach tilt back to 0. */
internal suspend fun settleCoachTilt(
    coachTilt: Animatable<Float, AnimationVector1D>,
    settle: TweenSpec<Float>
) {
    // Suspends until zero is reached, or is cancelled by a newer animateTo.
    coachTilt.animateTo(0f, settle)
}
