package com.example.wcc_companion_app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/** Initializer for the restore-last-rail flag; starts false. */
private object MmmRestoreFlagInitializer : () -> MutableState<Boolean> {
    /**
     * Each call builds a new, independent holder whose value is always false at first.
     */
    override fun invoke(): MutableState<Boolean> = mutableStateOf(false)
}
