package com.example.wcc_companion_app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback

@Composable
fun HapticOnError(error: String?) {
    val haptic = LocalHapticFeedback.current
    val context = LocalContext.current
    // Keyed on error, so the same message twice buzzes once; null or blank never buzzes.
    LaunchedEffect(error) {
        if (!error.isNullOrBlank()) WccHaptics.reject(haptic, context)
    }
}
