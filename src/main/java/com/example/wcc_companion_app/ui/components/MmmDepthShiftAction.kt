package com.example.wcc_companion_app.ui.components

import androidx.compose.runtime.MutableState

/**
 * Mutates the picker depth state: moves it to the My Shift depth.
 */
internal class MmmDepthShiftAction(private val depth: MutableState<NavDepth>) : () -> Unit {
    /**
     * Always sets MY_SHIFT, whatever the current depth, so repeated calls leave the same result.
     */
    override fun invoke() {
        depth.value = NavDepth.MY_SHIFT
    }
}
