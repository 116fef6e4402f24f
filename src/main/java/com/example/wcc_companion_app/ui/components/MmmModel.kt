package com.example.wcc_companion_app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/** How deep the floor is: the rails, one rail's items, or one of the three side screens. */
enum class NavDepth { CATEGORY, ITEM, PROFILE, MY_SHIFT, SEARCH }

/** One rail of the floor. */
data class MmmCategoryData(
    val id: String,
    val title: String,
    val description: String,
    val icon: ImageVector,
    val items: List<MmmItemData>,
)

/** One item of a rail; [payload] is the DTO the card renders. */
data class MmmItemData(val id: String, val title: String, val subtitle: String? = null, val payload: Any? = null)

/** Index velocity (scroll units per second, density-scaled) above which a release counts as a flick. */
internal const val FLICK_VELOCITY = 150f

/**
 * Index a released list settles on: a fast flick moves one index from [baseIndex] in its
 * direction (further only if the list already travelled further), a slow release goes to the
 * nearest index; clamped to 0..[maxIndex].
 */
internal fun resolveTargetIndex(
    baseIndex: Int,
    continuousIndex: Float,
    spacingPx: Float,
    velocityIndicesPerSec: Float,
    maxIndex: Int,
): Int {
    val nearest = (continuousIndex / spacingPx).roundToInt()
    val target = when {
        velocityIndicesPerSec > FLICK_VELOCITY -> maxOf(baseIndex + 1, nearest)
        velocityIndicesPerSec < -FLICK_VELOCITY -> minOf(baseIndex - 1, nearest)
        else -> nearest
    }
    return target.coerceIn(0, maxIndex.coerceAtLeast(0))
}

internal fun getDepth(depthDelegate: MutableState<NavDepth>): NavDepth = depthDelegate.value

internal fun getCurrentItems(currentItemsDelegate: State<List<MmmItemData>>): List<MmmItemData> =
    currentItemsDelegate.value

internal fun setTotalDragDepth(state: MutableState<Float>, value: Float) { state.value = value }

internal fun setOverscrollScroll(state: MutableState<Float>, value: Float) { state.value = value }

internal fun setRawScrollTravel(state: MutableState<Float>, value: Float) { state.value = value }

internal fun setDragStartMs(state: MutableState<Long>, value: Long) { state.value = value }

internal fun setLastHapticCatIndex(state: MutableIntState, value: Int) { state.intValue = value }

internal fun setLastHapticItemIndex(state: MutableIntState, value: Int) { state.intValue = value }

internal fun setIsRefreshing(state: MutableState<Boolean>, value: Boolean) { state.value = value }

/** Input arrived: restart the idle clock and settle a running coach. */
internal fun bumpIdle(
    scope: CoroutineScope,
    lastInteractionMsDelegate: MutableLongState,
    coachActiveDelegate: MutableState<Boolean>,
    coachTilt: Animatable<Float, AnimationVector1D>,
    coachNudgeX: Animatable<Float, AnimationVector1D>,
    coachNudgeY: Animatable<Float, AnimationVector1D>,
    coachArrowAlpha: Animatable<Float, AnimationVector1D>,
) {
    lastInteractionMsDelegate.longValue = System.currentTimeMillis()
    if (!coachActiveDelegate.value) return
    coachActiveDelegate.value = false
    val settle = tween<Float>(220)
    scope.launch { settleCoachTilt(coachTilt, settle) }
    scope.launch { settleCoachNudgeX(coachNudgeX, settle) }
    scope.launch { settleCoachNudgeY(coachNudgeY, settle) }
    scope.launch { coachArrowAlpha.animateTo(0f, settle) }
}

/** Milliseconds without input before the coach shows how to go deeper. */
internal const val COACH_IDLE_MS = 6000L

/**
 * While the coach is active, nudges the focused card along the depth axis (up in portrait, left
 * in landscape) with a slight tilt, then settles it; bumpIdle ends it.
 */
internal suspend fun runCoach(
    isLandscape: Boolean,
    coachActive: State<Boolean>,
    coachTilt: Animatable<Float, AnimationVector1D>,
    coachNudgeX: Animatable<Float, AnimationVector1D>,
    coachNudgeY: Animatable<Float, AnimationVector1D>,
    coachArrowAlpha: Animatable<Float, AnimationVector1D>,
) {
    val ease = tween<Float>(450, easing = FastOutSlowInEasing)
    val settle = tween<Float>(350, easing = FastOutSlowInEasing)
    while (coachActive.value) {
        coroutineScope {
            launch { coachArrowAlpha.animateTo(1f, ease) }
            launch { animateCoachTilt(coachTilt, 4f, ease) }
            if (isLandscape) animateCoachNudgeX(coachNudgeX, -28f, ease) else animateCoachNudgeY(coachNudgeY, -28f, ease)
        }
        if (!coachActive.value) break
        coroutineScope {
            launch { settleCoachTilt(coachTilt, settle) }
            if (isLandscape) settleCoachNudgeX(coachNudgeX, settle) else settleCoachNudgeY(coachNudgeY, settle)
        }
        delay(1800)
    }
}
