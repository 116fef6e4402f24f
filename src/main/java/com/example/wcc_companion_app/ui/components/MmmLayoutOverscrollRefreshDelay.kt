/*
 * Suspends for 1500 ms, then passes false to setIsRefreshing for the given refreshing state.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun mmmLayoutOverscrollRefreshDelay(
    isRefreshingDelegate: MutableState<Boolean>,
) {
    delay(1500)
    setIsRefreshing(isRefreshingDelegate, false)
}
