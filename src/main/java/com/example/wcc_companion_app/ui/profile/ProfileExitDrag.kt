package com.example.wcc_companion_app.ui.profile

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.positionChange
import kotlin.math.abs

internal suspend fun AwaitPointerEventScope.awaitProfileExitDrag(
    isLandscape: Boolean,
    onExitProfile: () -> Unit,
    scrollState: ScrollState
) {
    // Initial pass sees events before the scrolling child, and nothing is consumed, so scrolling
    // still runs alongside this detector.
    awaitFirstDown(pass = PointerEventPass.Initial)
    var totalDx = 0f
    var totalDy = 0f
    // Sum the drag of the first pointer until every pointer is released.
    var event = awaitPointerEvent(PointerEventPass.Initial)
    while (true) {
        event.changes.firstOrNull()?.let { change ->
            totalDx += change.positionChange().x
            totalDy += change.positionChange().y
        }
        if (!event.changes.any { it.pressed }) break
        event = awaitPointerEvent(PointerEventPass.Initial)
    }

    // Thresholds are raw pixels, so the swipe distance needed shrinks on denser screens.
    if (isLandscape) {
        // Mostly horizontal swipe left exits Profile.
        if (totalDx < -120f && abs(totalDx) > abs(totalDy)) {
            onExitProfile()
        }
    } else {
        // When the content fits without scrolling, maxValue is 0, so this is always true.
        val atBottom = scrollState.value >= scrollState.maxValue
        // Swipe up at the bottom of the Profile scroll exits Profile.
        if (totalDy < -100f && atBottom) {
            onExitProfile()
        }
    }
}
