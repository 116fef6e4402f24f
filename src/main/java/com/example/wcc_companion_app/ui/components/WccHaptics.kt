package com.example.wcc_companion_app.ui.components

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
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

/** Haptics of the floor: a light tick when focus moves, a buzz when something is refused. */
object WccHaptics {
    fun navigate(haptic: HapticFeedback, context: Context) {
        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    }

    /** Long-press feedback plus a short vibration where the device has a vibrator we may use. */
    fun reject(haptic: HapticFeedback, context: Context) {
        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        if (context.checkSelfPermission(Manifest.permission.VIBRATE) != PackageManager.PERMISSION_GRANTED) return
        val vibrator = context.getSystemService(Vibrator::class.java) ?: return
        if (vibrator.hasVibrator()) vibrator.vibrate(VibrationEffect.createOneShot(60, VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
