/*
 * Settles a released drag onto a whole index at the current depth. From the scroll saved at drag
 * start and the elapsed seconds, it derives a velocity and asks resolveTargetIndex for a target.
 * It then animates there with the spring, stores the result as the new saved position, and plays a
 * navigate haptic if the index changed. Category and item depths are handled separately, and any
 * other depth, or item depth with no items, does nothing.
 */
package com.example.wcc_companion_app.ui.components

import android.content.Context
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.SpringSpec
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import kotlin.math.roundToInt

internal suspend fun mmmLayoutSnap(
    savedCategoryScroll: MutableFloatState,
    categorySpacing: Float,
    categoryScroll: Animatable<Float, AnimationVector1D>,
    densityScale: Float,
    elapsedSec: Float,
    categories: List<MmmCategoryData>,
    snapSpec: SpringSpec<Float>,
    haptic: HapticFeedback,
    context: Context,
    savedItemScroll: MutableFloatState,
    itemSpacing: Float,
    itemScroll: Animatable<Float, AnimationVector1D>,
    depthDelegate: MutableState<NavDepth>,
    currentItemsDelegate: State<List<MmmItemData>>,
) {
    if (getDepth(depthDelegate) == NavDepth.CATEGORY) {
        val currentCatIndex = (savedCategoryScroll.floatValue / categorySpacing).roundToInt()
        // Example: saved 200, now 260, densityScale 2 and elapsedSec 0.5 give 60 / 2 = 30, then 30
        // / 0.5 = 60.
        val catVelocityIndicesPerSec = (categoryScroll.value - savedCategoryScroll.floatValue) / densityScale / elapsedSec
        val targetCatIndex = resolveTargetIndex(
            baseIndex = currentCatIndex,
            continuousIndex = categoryScroll.value,
            spacingPx = categorySpacing,
            velocityIndicesPerSec = catVelocityIndicesPerSec,
            maxIndex = categories.size - 1,
        )
        categoryScroll.animateTo(targetCatIndex * categorySpacing, snapSpec)
        // This is written only after animateTo returns, so a cancelled animation leaves the saved
        // value at its drag-start position.
        savedCategoryScroll.floatValue = targetCatIndex * categorySpacing
        // The target is compared with the index at drag start, so a drag that springs back to the
        // same index gives no haptic.
        if (targetCatIndex != currentCatIndex) {
            WccHaptics.navigate(haptic, context)
        }
        return
    }

    if (getDepth(depthDelegate) == NavDepth.ITEM && getCurrentItems(currentItemsDelegate).isNotEmpty()) {
        val currentItemIndex = (savedItemScroll.floatValue / itemSpacing).roundToInt()
        val itemVelocityIndicesPerSec = (itemScroll.value - savedItemScroll.floatValue) / densityScale / elapsedSec
        val targetItemIndex = resolveTargetIndex(
            baseIndex = currentItemIndex,
            continuousIndex = itemScroll.value,
            spacingPx = itemSpacing,
            velocityIndicesPerSec = itemVelocityIndicesPerSec,
            maxIndex = getCurrentItems(currentItemsDelegate).size - 1,
        )
        itemScroll.animateTo(targetItemIndex * itemSpacing, snapSpec)
        savedItemScroll.floatValue = targetItemIndex * itemSpacing
        if (targetItemIndex != currentItemIndex) {
            WccHaptics.navigate(haptic, context)
        }
    }
}
