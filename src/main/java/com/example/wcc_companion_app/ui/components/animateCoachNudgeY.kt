/*
 * Suspends the calling coroutine while the vertical nudge value moves to its target under the
 * given tween.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

/** Animates the coach vertical nudge to `ny`. */
internal suspend fun animateCoachNudgeY(
    coachNudgeY: Animatable<Float, AnimationVector1D>,
    ny: Float,
    ease: TweenSpec<Float>
) {
    // Another animateTo on the same Animatable interrupts this call with a cancellation.
    coachNudgeY.animateTo(ny, ease)
}
