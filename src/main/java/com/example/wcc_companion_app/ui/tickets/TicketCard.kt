/*
 * Draws one ticket as a card whose layout depends on orientation and focus. Priority and status
 * colours come from the theme helpers. The status text has underscores replaced by spaces. In
 * landscape both chips sit in the header row. In portrait, the priority chip sits in the header
 * only when the card is not focused and moves to a full-width chip below the header when it is,
 * while the status chip always gets a full-width row under the meta line. Focus also adds a
 * primary border and lets the fault text run to four lines instead of two. The three buttons pass
 * the whole ticket to the caller's callbacks.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.ui.theme.WccPrimary
import com.example.wcc_companion_app.ui.theme.priorityColor
import com.example.wcc_companion_app.ui.theme.statusColor

/** A ticket on the tickets rail: priority chip, status, fault, and its three actions. */
@Composable
fun TicketCard(
    ticket: TicketDto,
    isFocused: Boolean,
    isLandscape: Boolean,
    onTakeover: (TicketDto) -> Unit,
    onHold: (TicketDto) -> Unit,
    onCloseout: (TicketDto) -> Unit,
) {
    val pColor = priorityColor(ticket.priority)
    val sColor = statusColor(ticket.status)
    // For example, "IN_PROGRESS" shows as "IN PROGRESS", and a null status shows "UNKNOWN" in the
    // fallback colour that statusColor gives for null.
    val status = (ticket.status ?: "UNKNOWN").replace('_', ' ')
    Card(
        modifier = Modifier.fillMaxWidth(),
        border = if (isFocused) BorderStroke(2.dp, WccPrimary) else null,
    ) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weight gives the id all space the chips leave, which pushes the chips to the
                // right edge.
                Text(ticket.ticket_id, fontWeight = FontWeight.Bold, fontSize = 16.sp, modifier = Modifier.weight(1f))
                // Three cases: in landscape both chips show here; in portrait when not focused
                // only the priority chip shows; in portrait when focused nothing follows the id.
                if (isLandscape) {
                    Chip(pColor) { ChipSection(ticket, pColor) }
                    Spacer(Modifier.width(6.dp))
                    Chip(sColor) { Text(status, color = sColor, fontSize = 11.sp, fontWeight = FontWeight.Black, modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp)) }
                } else if (!isFocused) {
                    Chip(pColor) { ChipSectionEllipsis(ticket, pColor) }
                }
            }
            // In portrait, focus moves the priority chip out of the header into this full-width
            // row.
            if (!isLandscape && isFocused) Chip(pColor, Modifier.fillMaxWidth().padding(top = 6.dp)) { TicketPriorityContent(pColor, ticket) }
            // A null fault still gives an empty text with its vertical padding, so the card keeps
            // the same spacing.
            Text(
                ticket.fault_desc ?: "",
                fontSize = 14.sp,
                maxLines = if (isFocused) 4 else 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(vertical = 6.dp),
            )
            Text(
                listOfNotNull("Equipment ${ticket.equip_id}", ticket.pic?.let { "PIC $it" }, ticket.report_date).joinToString(" \u00b7 "),
                fontSize = 11.sp,
                color = Color.Gray,
            )
            // In portrait the status chip shows whether or not the card is focused.
            if (!isLandscape) Chip(sColor, Modifier.fillMaxWidth().padding(top = 6.dp)) { TicketCardPortraitStatusLabel(status, sColor) }
            // Narrow side padding, so that each label shows whole on a third of a phone-wide card.
            val pad = PaddingValues(horizontal = 8.dp)
            // Equal weights split the row into thirds after the two 6 dp gaps.
            Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                OutlinedButton(onClick = { onTakeover(ticket) }, modifier = Modifier.weight(1f), contentPadding = pad) { Text("Take over", maxLines = 1) }
                OutlinedButton(onClick = { onHold(ticket) }, modifier = Modifier.weight(1f), contentPadding = pad) { Text("Hold", maxLines = 1) }
                OutlinedButton(onClick = { onCloseout(ticket) }, modifier = Modifier.weight(1f), contentPadding = pad) { Text("Close out", maxLines = 1) }
            }
        }
    }
}

/**
 * The pill shape comes from 50% corner rounding, filled with the given colour at 15% alpha.
 */
@Composable
private fun Chip(color: Color, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Surface(color = color.copy(alpha = 0.15f), shape = RoundedCornerShape(50), modifier = modifier, content = content)
}
