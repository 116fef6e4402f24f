/*
 * Provides stateless building blocks for the ticket forms: titled section cards, rows of fields,
 * tap-to-pick date-time fields, quick chips, a duration banner and a quantity stepper. Each one
 * takes its values as parameters and reports changes only through callbacks, so the caller owns
 * all form state and must pass the new value back for the screen to change.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.wcc_companion_app.ui.theme.WccError
import com.example.wcc_companion_app.ui.theme.WccPrimary
import com.example.wcc_companion_app.ui.workorders.PartQtyDecrement
import com.example.wcc_companion_app.ui.workorders.PartQtyIncrement
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Minute precision only: seconds in the value are not shown. All TimeField instances share this
 * pattern.
 */
private val timeFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

/** A titled card around one form section. */
@Composable
internal fun FormSection(title: String, content: @Composable ColumnScope.() -> Unit) {
    // Sections stacked in a column get 6 dp above and below, so neighbouring cards sit 12 dp
    // apart.
    Card(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Column(Modifier.padding(14.dp)) {
            Text(title, fontWeight = FontWeight.Bold, fontSize = 14.sp, modifier = Modifier.padding(bottom = 8.dp))
            content()
        }
    }
}

/** Fields side by side; landscape leaves more room between them. */
@Composable
internal fun FormRow(isLandscape: Boolean, content: @Composable RowScope.() -> Unit) {
    // Children get RowScope, so they can set their own weight to share the width. Only the gap
    // between them depends on orientation.
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(if (isLandscape) 16.dp else 8.dp),
        content = content,
    )
}

/** A read-only date-time field; a tap anywhere on it calls onClick. */
@Composable
internal fun TimeField(label: String, value: LocalDateTime, modifier: Modifier, onClick: () -> Unit) {
    // The Box lets the overlay below cover exactly the field's area.
    Box(modifier) {
        // The field is read-only and its edits go to IgnoreString, so the shown text changes only
        // when the caller passes a new value, usually after onClick.
        OutlinedTextField(
            value = value.format(timeFormat),
            onValueChange = IgnoreString,
            readOnly = true,
            label = { Text(label) },
            modifier = Modifier.fillMaxWidth(),
        )
        // The overlay is drawn after the field, so it lies on top and receives the taps.
        // matchParentSize sizes it to the Box without changing how large the Box measures.
        Box(Modifier.matchParentSize().clickable(onClick = onClick))
    }
}

@Composable
internal fun QuickChip(label: String, onClick: () -> Unit) {
    AssistChip(onClick = onClick, label = { Text(label) })
}

/** Shows the duration as hours and minutes; a negative one warns that end is before start. */
@Composable
internal fun DurationBanner(minutes: Long) {
    // Zero is not negative, so a zero duration shows "Duration: 0h 0m" rather than the warning.
    val negative = minutes < 0
    // The background is the message colour at 12% alpha.
    Surface(
        color = (if (negative) WccError else WccPrimary).copy(alpha = 0.12f),
        shape = MaterialTheme.shapes.small,
        modifier = Modifier.fillMaxWidth(),
    ) {
        Text(
            if (negative) "End time is before start time"
            else "Duration: ${minutes / 60}h ${minutes % 60}m",
            color = if (negative) WccError else WccPrimary,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(10.dp),
        )
    }
}

/** Minus / quantity / plus; minus stops at 0. */
@Composable
internal fun QtyStepper(qty: Int, onChange: (Int) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Minus is disabled at 0, so its handler never runs with qty at 0 and the count cannot go
        // below zero from here.
        IconButton(onClick = PartQtyDecrement(onChange, qty), enabled = qty > 0) {
            Icon(Icons.Default.Remove, contentDescription = "Decrease")
        }
        // The minimum width keeps the buttons from shifting when a short count changes, for
        // example from 9 to 10.
        Text("$qty", fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, modifier = Modifier.widthIn(min = 28.dp))
        // Plus has no upper limit here; any cap has to come from the caller's onChange.
        IconButton(onClick = PartQtyIncrement(onChange, qty)) {
            Icon(Icons.Default.Add, contentDescription = "Increase")
        }
    }
}
