/*
 * Turns a press into a timed hold. On touch-down it marks the hold as active and launches the
 * countdown in the shared scope, keeping its Job in shared state. It then waits for release and,
 * if the countdown is still running, undoes it.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class HoldGestureHandler(
    private val scope: CoroutineScope,
    private val isHoldingState: MutableState<Boolean>,
    private val holdJobState: MutableState<Job?>,
    private val progress: Animatable<Float, androidx.compose.animation.core.AnimationVector1D>,
    private val view: android.view.View,
    private val onHoldComplete: () -> Unit
) {

    suspend fun AwaitPointerEventScope.holdGesture() {
        awaitFirstDown(requireUnconsumed = false)
        isHoldingState.value = true
        // Cancelling the earlier job first stops a previous countdown from driving the shared
        // progress once the new one starts.
        holdJobState.value?.cancel()
        holdJobState.value =
            scope.launch { HoldProgressAnimation(progress, view, onHoldComplete, isHoldingState).run() }

        // The finally block runs whether the pointer lifts normally or the gesture is cancelled or
        // interrupted.
        try {
            waitForUpOrCancellation()
        } finally {
            // Released before the hold finished: stop the countdown and reset the progress.
            val hold = holdJobState.value
            // A job that already finished has completed the hold and restored progress itself, so
            // only a still-active job needs undoing.
            if (hold != null && hold.isActive) {
                holdJobState.value?.cancel()
                holdJobState.value = null
                isHoldingState.value = false
                scope.launch { HoldProgressReset(progress).run() }
            }
        }
    }
}
