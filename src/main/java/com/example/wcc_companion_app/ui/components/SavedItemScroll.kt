/*
 * Each call of this lambda returns a new, independent float state starting at zero.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

internal val SavedItemScroll: () -> MutableFloatState = { mutableFloatStateOf(0f) }
