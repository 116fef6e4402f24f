package com.example.wcc_companion_app.ui.components

import android.content.Context

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.PointerInputChange

import kotlin.math.abs
import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Called on every pointer/drag event - the core interaction handler.
 *
 * ─── How the drag system works ───────────────────────────────────────────────
 *
 *  The scroll axis is y in landscape and x in portrait; the other axis drives depth.
 *
 *  The *effective scroll* is what's actually applied to the animatable position:
 *      0.35 × drag_delta
 *  The 0.35 scale makes the list feel heavy rather than jittery.
 *
 *  Until the raw scroll-axis travel reaches [activationPx] the effective scroll
 *  is 0, so small drifts don't move the list.
 *
 *  If a move would leave the list's range, the position is clamped and the
 *  drag is added to `overscrollScroll` instead (it is reset to 0 while scrolling
 *  in range). [MmmLayoutDragEnd] uses it for its boundary transitions.
 *
 *  Cross-axis drags that dominate are accumulated into `totalDragDepthDelegate`.
 *
 * @param isLandscape    Whether we're in landscape mode (swaps the axes).
 * @param activationPx   Minimum raw scroll-axis travel before scrolling responds.
 */
internal class MmmLayoutDragHandler(
    private val isLandscape: Boolean,
    private val activationPx: Float,
    private val scope: CoroutineScope,
    private val lastInteractionMsDelegate: MutableLongState,
    private val coachActiveDelegate: MutableState<Boolean>,
    private val coachTilt: Animatable<Float, AnimationVector1D>,
    private val coachNudgeX: Animatable<Float, AnimationVector1D>,
    private val coachNudgeY: Animatable<Float, AnimationVector1D>,
    private val coachArrowAlpha: Animatable<Float, AnimationVector1D>,
    private val rawScrollTravelDelegate: MutableState<Float>,
    private val categoryScroll: Animatable<Float, AnimationVector1D>,
    private val categories: List<*>,
    private val categorySpacing: Float,
    private val haptic: HapticFeedback,
    private val context: Context,
    private val itemScroll: Animatable<Float, AnimationVector1D>,
    private val itemSpacing: Float,
    private val depthDelegate: MutableState<NavDepth>,
    private val overscrollScrollDelegate: MutableState<Float>,
    private val lastHapticCatIndexDelegate: MutableIntState,
    private val currentItemsDelegate: State<List<*>>,
    private val lastHapticItemIndexDelegate: MutableIntState,
    private val totalDragDepthDelegate: MutableState<Float>,
) : (PointerInputChange, Offset) -> Unit {
    /**
     * Runs once per pointer move event during a drag.
     */
    override fun invoke(change: PointerInputChange, offset: Offset) {
        // dy is the scroll-axis delta, dx the depth-axis delta; landscape swaps the axes.
        val dx = if (isLandscape) offset.x else offset.y
        val dy = if (isLandscape) offset.y else offset.x
        // Consuming the change stops other pointer handlers from acting on the same movement.
        change.consume()

        // User is still interacting; reset idle-tutorial timer.
        // Tiny jitter below 0.5 px does not count as real input.
        if (abs(offset.x) + abs(offset.y) > 0.5f) {
            // Jitter is measured as the sum of both raw axes, so 0.3 + 0.3 counts as input.
            lastInteractionMsDelegate.value = System.currentTimeMillis()
            if (coachActiveDelegate.value) {
                bumpIdle(scope, lastInteractionMsDelegate, coachActiveDelegate, coachTilt, coachNudgeX, coachNudgeY, coachArrowAlpha)
            }
        }

        // ── 1. Track raw scroll-axis travel to gate the activation threshold ──
        rawScrollTravelDelegate.value += dy
        // Travel is signed and accumulates, so dragging back and forth can drop it under the
        // threshold again. With activationPx 20, moves of +15 then +10 give no scroll, then 10 ×
        // 0.35 = 3.5.
        val effectiveScroll = if (abs(rawScrollTravelDelegate.value) < activationPx) 0.0f else dy * 0.35f

        // Scrolling needs the scroll axis to dominate strictly. When |dx| equals |dy|, neither
        // branch runs. A depth pull still builds up before activation.
        if (effectiveScroll != 0f && abs(dy) > abs(dx)) {
            // ── 2. Update position and overscroll physics ──────────────────────────
            scope.launch {
                // snapTo suspends, so each event launches its own coroutine.
                when {
                    depthDelegate.value == NavDepth.CATEGORY -> {
                        // The effective scroll is subtracted, so a positive drag moves toward
                        // index 0.
                        val newTarget = categoryScroll.value - effectiveScroll
                        if (newTarget < 0f) {
                            // At the start edge effectiveScroll is positive, so overscroll grows
                            // positive. With 3 categories at spacing 100, the end clamp is 200 and
                            // overscroll goes negative there.
                            overscrollScrollDelegate.value += effectiveScroll
                            categoryScroll.snapTo(0f)
                        } else if (newTarget > (categories.size - 1) * categorySpacing) {
                            overscrollScrollDelegate.value += effectiveScroll
                            categoryScroll.snapTo((categories.size - 1) * categorySpacing)
                        } else {
                            categoryScroll.snapTo(newTarget)
                            // Any in-range move clears overscroll, so the ±80 edge trigger needs
                            // one continuous push against the edge.
                            overscrollScrollDelegate.value = 0f
                        }
                        val idx = (categoryScroll.value / categorySpacing).roundToInt()
                            .coerceIn(0, (categories.size - 1).coerceAtLeast(0))
                        // The haptic fires only when the rounded index changes, not on every
                        // pixel.
                        if (idx != lastHapticCatIndexDelegate.intValue) {
                            lastHapticCatIndexDelegate.intValue = idx
                            WccHaptics.navigate(haptic, context)
                        }
                    }
                    // The non-empty guard keeps lastIndex at 0 or more for coerceIn below. An
                    // empty ITEM list and other depths do not scroll.
                    depthDelegate.value == NavDepth.ITEM && currentItemsDelegate.value.isNotEmpty() -> {
                        val newTarget = itemScroll.value - effectiveScroll
                        if (newTarget < 0f) {
                            overscrollScrollDelegate.value += effectiveScroll
                            itemScroll.snapTo(0f)
                        } else if (newTarget > (currentItemsDelegate.value.size - 1) * itemSpacing) {
                            overscrollScrollDelegate.value += effectiveScroll
                            itemScroll.snapTo((currentItemsDelegate.value.size - 1) * itemSpacing)
                        } else {
                            itemScroll.snapTo(newTarget)
                            overscrollScrollDelegate.value = 0f
                        }
                        val idx = (itemScroll.value / itemSpacing).roundToInt()
                            .coerceIn(0, currentItemsDelegate.value.lastIndex)
                        if (idx != lastHapticItemIndexDelegate.intValue) {
                            lastHapticItemIndexDelegate.intValue = idx
                            WccHaptics.navigate(haptic, context)
                        }
                    }
                }
            }
        } else if (abs(dx) > abs(dy)) {
            // ── 3. Depth-axis drag accumulates depth pull ───────────────────────────
            totalDragDepthDelegate.value += dx
        }
    }
}
