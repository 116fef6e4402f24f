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

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Called when a drag ends.
 *
 * ─── What happens on release ──────────────────────────────────────────────────
 *
 *  STEP 1 - settle:
 *    Launches the settle animation (mmmLayoutSnap) with the drag duration in seconds.
 *
 *  STEP 2 - depth decision:
 *    Looks at totalDragDepth (net drag along the depth axis):
 *      > +150 → go to the *parent* of the current depth level
 *      < -150 → go to the *child* level (or trigger a refresh at ITEM)
 *
 *  STEP 3 - boundary overscroll:
 *    - CATEGORY depth → overscroll above 80 at the first category opens MY_SHIFT,
 *      overscroll below -80 at the last category opens SEARCH
 *    - ITEM depth     → overscroll below -80 at the last item calls onRefresh()
 *      unless a refresh is already running
 *
 * @param scope                 Coroutine scope for launching async settle work.
 * @param focusedCategoryIndex  Live read of which category is selected (used for boundary checks).
 * @param onRefresh             Callback to kick off data reload.
 * @param itemSpacing           Item spacing (for scroll position maths).
 * @param itemScroll            Current item scroll position.
 * @param currentItemsDelegate  Current list of items.
 */
internal class MmmLayoutDragEnd(
    private val scope: CoroutineScope,
    private val onRefresh: () -> Unit,
    private val focusedCategoryIndex: State<Number>,
    private val categories: List<MmmCategoryData>,
    private val itemScroll: Animatable<Float, AnimationVector1D>,
    private val itemSpacing: Float,
    private val dragStartMsDelegate: MutableState<Long>,
    private val savedCategoryScroll: MutableFloatState,
    private val categorySpacing: Float,
    private val categoryScroll: Animatable<Float, AnimationVector1D>,
    private val densityScale: Float,
    private val snapSpec: SpringSpec<Float>,
    private val haptic: HapticFeedback,
    private val context: Context,
    private val savedItemScroll: MutableFloatState,
    private val depthDelegate: MutableState<NavDepth>,
    private val currentItemsDelegate: State<List<MmmItemData>>,
    private val totalDragDepthDelegate: MutableState<Float>,
    private val isRefreshingDelegate: MutableState<Boolean>,
    private val overscrollScrollDelegate: MutableState<Float>,
) : () -> Unit {
    /**
     * Steps run in order on one release: step 3 sees the depth chosen in step 2, so one release
     * can go ITEM → CATEGORY → MY_SHIFT, or CATEGORY → ITEM and then refresh.
     */
    override fun invoke() {
        // ── Step 1: launch the settle animation with the drag duration in seconds ──
        val elapsedSec = (System.currentTimeMillis() - dragStartMsDelegate.value).coerceAtLeast(1L) / 1000f
        // The coroutine takes a snapshot of the depth state passed in, while steps 2 and 3 below
        // may still change depth on this call. The elapsed time is floored at 1 ms, so elapsedSec
        // is never zero; a 250 ms drag gives 0.25.
        scope.launch { mmmLayoutSnap(savedCategoryScroll, categorySpacing, categoryScroll, densityScale, elapsedSec, categories, snapSpec, haptic, context, savedItemScroll, itemSpacing, itemScroll, depthDelegate, currentItemsDelegate) }

        // ── Step 2: depth decision based on net drag along the depth axis ────────────
        if (totalDragDepthDelegate.value < -150f) {
            // Negative depth drag — go deeper
            if (depthDelegate.value == NavDepth.CATEGORY) {
                // Depth changes only when the net drag goes past ±150; exactly ±150 keeps the
                // current depth.
                depthDelegate.value = NavDepth.ITEM
                scope.launch { mmmLayoutResetItemScroll(itemScroll) }
            } else if (depthDelegate.value == NavDepth.ITEM && !isRefreshingDelegate.value) {
                // Already at ITEM: a further deep drag triggers a refresh
                isRefreshingDelegate.value = true
                onRefresh()
                scope.launch { mmmLayoutRefreshDelay(isRefreshingDelegate) }
            }
        } else if (totalDragDepthDelegate.value > 150f) {
            // Positive depth drag — go shallower
            if (depthDelegate.value == NavDepth.ITEM) {
                // ITEM goes to CATEGORY and CATEGORY goes to PROFILE; any other depth ignores a
                // positive pull.
                depthDelegate.value = NavDepth.CATEGORY
            } else if (depthDelegate.value == NavDepth.CATEGORY) {
                depthDelegate.value = NavDepth.PROFILE
            }
        }

        // ── Step 3: overscroll at the first/last category opens MY_SHIFT / SEARCH ──
        if (depthDelegate.value == NavDepth.CATEGORY) {
            // A positive overscroll builds up only when dragging past index 0, so the sign tells
            // which end was hit.
            if (overscrollScrollDelegate.value > 80f && focusedCategoryIndex.value.toInt() == 0) {
                depthDelegate.value = NavDepth.MY_SHIFT
            } else if (overscrollScrollDelegate.value < -80f && focusedCategoryIndex.value.toInt() == categories.size - 1) {
                // A negative overscroll comes from dragging past the last category.
                depthDelegate.value = NavDepth.SEARCH
            }
        } else if (depthDelegate.value == NavDepth.ITEM) {
            // ── Step 3 (item): trigger refresh when ITEM depth is at boundary ────────
            val currentIdx = if (currentItemsDelegate.value.isNotEmpty())
                (itemScroll.value / itemSpacing).roundToInt()
                    .coerceIn(0, currentItemsDelegate.value.size - 1)
            else 0
            // Overscroll past the last item = refresh
            if (overscrollScrollDelegate.value < -80f && currentIdx == currentItemsDelegate.value.size - 1 && !isRefreshingDelegate.value) {
                // With an empty list, currentIdx is 0 and size - 1 is -1, so no refresh fires. The
                // index is rounded, so 470 / 100 gives item 4 of 5 when size is 5.
                isRefreshingDelegate.value = true
                onRefresh()
                scope.launch { mmmLayoutOverscrollRefreshDelay(isRefreshingDelegate) }
            }
        }
    }
}
