package com.example.wcc_companion_app.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** The one primary colour of the app. */
val WccPrimary = Color(0xFF0EA5E9)
val WccError = Color(0xFFEF4444)
val statusCriticalityHigh = Color(0xFFF97316)
val statusCriticalityCritical = Color(0xFFDC2626)

private val DarkColors = darkColorScheme(
    primary = WccPrimary,
    onPrimary = Color.White,
    secondary = Color(0xFF38BDF8),
    background = Color(0xFF0A0F1D),
    surface = Color(0xFF131B2E),
    surfaceVariant = Color(0xFF1E293B),
    onBackground = Color(0xFFE2E8F0),
    onSurface = Color(0xFFE2E8F0),
    error = WccError,
)

private val LightColors = lightColorScheme(
    primary = WccPrimary,
    onPrimary = Color.White,
    secondary = Color(0xFF0284C7),
    background = Color(0xFFE2E8F0),
    surface = Color(0xFFF8FAFC),
    surfaceVariant = Color(0xFFCBD5E1),
    onBackground = Color(0xFF0F172A),
    onSurface = Color(0xFF0F172A),
    error = WccError,
)

/** Dark by default; the orbiter's theme toggle passes false for the light scheme. */
@Composable
fun WccTheme(darkTheme: Boolean = true, content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme) DarkColors else LightColors, content = content)
}

/** Spacing and sizes; the orbiter's six buttons fit a 320 dp wide screen. */
object WccTokens {
    val spaceSm = 4.dp
    val spaceMd = 8.dp
    val spaceLg = 12.dp
    val border = 1.dp
    val orbiterButton = 40.dp
    val orbiterIcon = 20.dp
    val touchMin = 48.dp
}

/** CRITICAL and HIGH give the two criticality colours the ticket chips test for. */
fun priorityColor(priority: String?): Color = when (priority?.uppercase()) {
    "CRITICAL" -> statusCriticalityCritical
    "HIGH" -> statusCriticalityHigh
    "MEDIUM" -> Color(0xFFFBBF24)
    "LOW" -> Color(0xFF10B981)
    else -> Color(0xFF94A3B8)
}

fun statusColor(status: String?): Color = when (status?.uppercase()) {
    "OPEN" -> Color(0xFF38BDF8)
    "PENDING" -> Color(0xFFFBBF24)
    "ESCALATED" -> statusCriticalityHigh
    "HOLD" -> Color(0xFFA78BFA)
    "IN_PROGRESS" -> WccPrimary
    "CLOSED", "COMPLETED" -> Color(0xFF10B981)
    else -> Color(0xFF94A3B8)
}
