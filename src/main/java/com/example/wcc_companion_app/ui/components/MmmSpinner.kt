/*
 * Draws an endlessly rotating refresh icon inside a translucent circular surface, with the
 * background tone chosen by isDark. An infinite transition drives a rotation angle that the icon
 * reads on each frame through a rotate modifier. Because it is an extension on
 * AnimatedVisibilityScope, it can only be called from within animated visibility content.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Pure visual spinner indicating a refresh.
 */
@Composable
fun AnimatedVisibilityScope.MmmSpinner(isDark: Boolean) {
    val infiniteTransition = rememberInfiniteTransition("")
    // Sweeps from 0 to 360 degrees in 1000 ms at constant speed and restarts at 0 each cycle.
    // Since 360 and 0 look the same, the loop shows no jump.
    val rotation by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(1000, easing = LinearEasing)
        ),
        label = ""
    )

    // The background is black or white at 60% alpha, and the border uses the theme primary colour
    // at half alpha.
    Surface(
        shape = CircleShape,
        color = (if (isDark) Color.Black else Color.White).copy(alpha = 0.6f),
        border = BorderStroke(1.dp, androidx.compose.material3.MaterialTheme.colorScheme.primary.copy(alpha = 0.5f))
    ) {
        Icon(
            imageVector = Icons.Default.Refresh,
            contentDescription = "Refreshing",
            modifier = Modifier
                .padding(12.dp)
                .rotate(rotation),
            tint = androidx.compose.material3.MaterialTheme.colorScheme.primary
        )
    }
}
