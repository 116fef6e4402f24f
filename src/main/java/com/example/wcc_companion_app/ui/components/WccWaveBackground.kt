/*
 * Draws an animated full-screen background: a vertical gradient, three translucent sine ribbons in
 * the theme's primary color, and a radial vignette on top. A LaunchedEffect loop adds each frame's
 * elapsed seconds to a float state. The Canvas reads that state while drawing, so every change
 * redraws the ribbons. computeRibbon rewrites one remembered Path per ribbon on each draw, using
 * that ribbon's own frequency, amplitude, phase, speed and vertical offset.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.max
import kotlin.math.sin

@Composable
fun WccWaveBackground(isDark: Boolean) {
    val time = remember { mutableFloatStateOf(0f) }
    LaunchedEffect(Unit) {
        // Seeds the last frame time so the first delta is measured between two real frames, not
        // from zero.
        var last = withFrameNanos { it }
        // The loop never ends: withInfiniteAnimationFrameNanos marks it as an infinite animation, which
        // a test clock pauses, so the UI can still go idle.
        while (true) {
            withInfiniteAnimationFrameNanos { now ->
                time.floatValue += (now - last) / 1_000_000_000f
                last = now
            }
        }
    }

    val bgTop = if (isDark) Color(0xFF0A0F1D) else Color(0xFFE2E8F0)
    val bgBottom = if (isDark) Color(0xFF1E293B) else Color(0xFFCBD5E1)
    val primary = MaterialTheme.colorScheme.primary
    val wave1Color = primary.copy(alpha = 0.22f)
    val wave2Color = primary.copy(alpha = 0.13f)
    val wave3Color = primary.copy(alpha = 0.07f)
    val vignette = if (isDark) Color(0xFF05070D).copy(alpha = 0.55f)
    else Color(0xFF64748B).copy(alpha = 0.16f)

    // Paths and strokes are remembered so each frame reuses them instead of allocating new
    // objects.
    val path1 = remember { Path() }
    val path2 = remember { Path() }
    val path3 = remember { Path() }
    val stroke1 = remember { Stroke(width = 14f) }
    val stroke2 = remember { Stroke(width = 18f) }
    val stroke3 = remember { Stroke(width = 22f) }
    val TWO_PI = remember { 2f * Math.PI.toFloat() }

    Canvas(modifier = Modifier.fillMaxSize()) {
        drawRect(
            brush = Brush.verticalGradient(colors = listOf(bgTop, bgBottom))
        )

        val h = size.height
        val w = size.width
        val steps = 40
        // With 40 steps the polyline has 41 points, and the last one sits at x = w.
        val stepX = w / steps

        val t = time.floatValue

        computeRibbon(path1, w, h, steps, stepX, TWO_PI, t, frequency = 0.35f, amplitude = 220f, phase = 0f, speed = 0.5f, verticalOffset = -h * 0.15f)
        drawPath(path = path1, color = wave1Color, style = stroke1)

        computeRibbon(path2, w, h, steps, stepX, TWO_PI, t, frequency = 0.45f, amplitude = 260f, phase = 3.5f, speed = 0.4f, verticalOffset = 0f)
        drawPath(path = path2, color = wave2Color, style = stroke2)

        computeRibbon(path3, w, h, steps, stepX, TWO_PI, t, frequency = 0.30f, amplitude = 200f, phase = 7.0f, speed = 0.35f, verticalOffset = h * 0.20f)
        drawPath(path = path3, color = wave3Color, style = stroke3)

        // Fades from transparent near a centre slightly above mid-height to the vignette color at
        // 0.75 of the longer side.
        drawRect(
            brush = Brush.radialGradient(
                colors = listOf(Color.Transparent, vignette),
                center = Offset(w * 0.5f, h * 0.42f),
                radius = max(w, h) * 0.75f
            )
        )
    }
}

// Rebuilds the path as a travelling sine wave whose amplitude is modulated by a slower sine envelope.
private fun computeRibbon(
    p: Path,
    w: Float,
    h: Float,
    steps: Int,
    stepX: Float,
    twoPi: Float,
    t: Float,
    frequency: Float,
    amplitude: Float,
    phase: Float,
    speed: Float,
    verticalOffset: Float
) {
    // Clearing first is required because the same Path is reused every frame; without it, old
    // segments would pile up.
    p.reset()
    val baseY = h * 0.5f + verticalOffset
    val tPhase = t * speed
    val envPhase = 0.5f * t
    val x0 = 0f
    // At x = 0 the spatial term is zero, so this is the loop formula with freq = 0.
    val y0 = sin(-tPhase + phase) * amplitude * sin(envPhase) + baseY
    p.moveTo(x0, y0)
    for (i in 1..steps) {
        val x = i * stepX
        val freq = x / w * twoPi * frequency
        // freq runs from 0 to twoPi * frequency across the width, which is 0.35 of a cycle for the
        // first ribbon. The envelope sin(freq * 0.4 + 0.5t) changes more slowly, so parts of the
        // ribbon swell and flatten over time.
        val y = sin(freq - tPhase + phase) * amplitude * sin(freq * 0.4f + envPhase) + baseY
        p.lineTo(x, y)
    }
}
