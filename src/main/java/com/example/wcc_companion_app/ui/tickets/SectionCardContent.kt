/*
 * Lays out a card's time section: start and end fields, quick chips that move the start back from
 * the end or set the end to now, and a duration banner. Start and end live in shared state that
 * these chips change directly, while the duration arrives precomputed from the caller.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.time.LocalDateTime

internal class SectionCardContent(
    private val isLandscape: Boolean,
    private val durationMinutes: Long,
    private val startAt: MutableState<LocalDateTime>,
    private val picking: MutableState<String>,
    private val endAt: MutableState<LocalDateTime>,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        FormRow(isLandscape = isLandscape) {
            // Taps only record which field is being edited, "start" or "end", in picking.
            TimeField("Start time", startAt.value, Modifier.weight(1f)) { picking.value = "start" }
            TimeField("End time",   endAt.value,   Modifier.weight(1f)) { picking.value = "end"   }
        }
        Spacer(Modifier.height(10.dp))
        Text(
            "Quick set start",
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(6.dp))
        Row(
            Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment     = Alignment.Top,
        ) {
            // Labels switch to hours from 60: 15 gives -15m, 120 gives -2h; each chip sets start
            // that many minutes before the current end.
            listOf(15, 30, 60, 120).forEach { mins ->
                QuickChip(
                    label   = if (mins < 60) "-${mins}m" else "-${mins / 60}h",
                    onClick = { startAt.value = endAt.value.minusMinutes(mins.toLong()) },
                )
            }
            // Only end moves here, so start keeps its value and the span between them changes.
            QuickChip(label = "End now", onClick = { endAt.value = LocalDateTime.now() })
        }
        Spacer(Modifier.height(12.dp))
        // Shows the duration given at construction, not one recomputed from startAt and endAt
        // here.
        DurationBanner(durationMinutes)
    }
}
