/*
 * Suspends the calling coroutine while the horizontal nudge value moves to its target under the
 * given tween.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TweenSpec

/** Animates the coach horizontal nudge to `nx`. */
internal suspend fun animateCoachNudgeX(
    coachNudgeX: Animatable<Float, AnimationVector1D>,
    nx: Float,
    ease: TweenSpec<Float>
) {
    // Another animateTo on the same Animatable interrupts this call with a cancellation.
    coachNudgeX.animateTo(nx, ease)
}
