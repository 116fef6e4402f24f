/*
 * Waits 1500 ms, then hands false to setIsRefreshing. It has the same body as the overscroll
 * variant.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun mmmLayoutRefreshDelay(
    isRefreshingDelegate: MutableState<Boolean>,
) {
    delay(1500)
    setIsRefreshing(isRefreshingDelegate, false)
}
