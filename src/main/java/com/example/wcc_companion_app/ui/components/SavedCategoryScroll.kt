package com.example.wcc_companion_app.ui.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

// Creates a fresh scroll position state for each use location
internal val SavedCategoryScroll: () -> MutableFloatState = { mutableFloatStateOf(0f) }
