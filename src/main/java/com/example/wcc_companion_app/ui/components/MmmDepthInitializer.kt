package com.example.wcc_companion_app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initializer for the picker depth state, starting at Category. */
internal object MmmDepthInitializer : () -> MutableState<NavDepth> {
    /**
     * Each call builds a new state holder, so depth starts over at CATEGORY.
     */
    override fun invoke(): MutableState<NavDepth> = mutableStateOf(NavDepth.CATEGORY)
}
