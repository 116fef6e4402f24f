/*
 * Records the starting state of a drag gesture as an (Offset) -> Unit callback. Each call bumps
 * idle tracking, passes zero for the per-drag depth, overscroll and raw travel values, and records
 * the start time. It then copies the live category and item scroll positions into the saved states
 * and stores the index nearest each position as the last haptic index. The snap step later
 * compares the saved positions and elapsed time against the release point to measure how far and
 * how fast the drag moved.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

internal class MmmLayoutDragStart(
    private val savedCategoryScroll: MutableFloatState,
    private val categoryScroll: Animatable<Float, AnimationVector1D>,
    private val savedItemScroll: MutableFloatState,
    private val itemScroll: Animatable<Float, AnimationVector1D>,
    private val categorySpacing: Float,
    private val categories: List<MmmCategoryData>,
    private val itemSpacing: Float,
    private val scope: CoroutineScope,
    private val lastInteractionMsDelegate: MutableLongState,
    private val coachActiveDelegate: MutableState<Boolean>,
    private val coachTilt: Animatable<Float, AnimationVector1D>,
    private val coachNudgeX: Animatable<Float, AnimationVector1D>,
    private val coachNudgeY: Animatable<Float, AnimationVector1D>,
    private val coachArrowAlpha: Animatable<Float, AnimationVector1D>,
    private val totalDragDepthDelegate: MutableState<Float>,
    private val overscrollScrollDelegate: MutableState<Float>,
    private val rawScrollTravelDelegate: MutableState<Float>,
    private val dragStartMsDelegate: MutableState<Long>,
    private val lastHapticCatIndexDelegate: MutableIntState,
    private val currentItemsDelegate: State<List<MmmItemData>>,
    private val lastHapticItemIndexDelegate: MutableIntState,
) : (Offset) -> Unit {
    override fun invoke(it: Offset) {
        bumpIdle(scope, lastInteractionMsDelegate, coachActiveDelegate, coachTilt, coachNudgeX, coachNudgeY, coachArrowAlpha)
        setTotalDragDepth(totalDragDepthDelegate, 0f)
        setOverscrollScroll(overscrollScrollDelegate, 0f)
        setRawScrollTravel(rawScrollTravelDelegate, 0f)
        setDragStartMs(dragStartMsDelegate, System.currentTimeMillis())
        savedCategoryScroll.floatValue = categoryScroll.value
        savedItemScroll.floatValue = itemScroll.value
        // Nearest category index, clamped to the list. For example, scroll 250 with spacing 100
        // gives 2.5, which rounds to 3 and is capped at 2 when there are three categories.
        // coerceAtLeast keeps the upper bound at 0 or more when there are no categories, because
        // coerceIn throws when its maximum is below its minimum.
        setLastHapticCatIndex(
            lastHapticCatIndexDelegate,
            (categoryScroll.value / categorySpacing).roundToInt().coerceIn(0, (categories.size - 1).coerceAtLeast(0)),
        )
        // lastIndex is -1 for an empty list, which coerceIn would reject, so an empty item list
        // falls back to 0.
        setLastHapticItemIndex(
            lastHapticItemIndexDelegate,
            if (getCurrentItems(currentItemsDelegate).isNotEmpty()) {
                (itemScroll.value / itemSpacing).roundToInt().coerceIn(0, getCurrentItems(currentItemsDelegate).lastIndex)
            } else {
                0
            },
        )
    }
}
