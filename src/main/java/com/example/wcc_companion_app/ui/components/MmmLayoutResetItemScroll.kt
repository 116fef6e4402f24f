/*
 * Jumps the item scroll animatable to zero without animating, which cancels any animation it is
 * running.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

internal suspend fun mmmLayoutResetItemScroll(
    itemScroll: Animatable<Float, AnimationVector1D>,
) {
    itemScroll.snapTo(0f)
}
