/*
 * Draws a centered, one-line priority chip for a ticket. The label comes from the ticket's
 * priority, and the caller-supplied color tints both the text and the icon when the icon is shown.
 * Whether the warning icon appears depends only on that color, not on the priority text.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PriorityHigh
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.ui.rails.TicketRailStyle
import com.example.wcc_companion_app.ui.theme.statusCriticalityCritical
import com.example.wcc_companion_app.ui.theme.statusCriticalityHigh

@Composable
fun TicketPriorityContent(
    priorityColor: Color,
    ticket: TicketDto
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(
            horizontal = TicketRailStyle.chipPadH,
            vertical = TicketRailStyle.chipPadV
        ), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon depends on exact Color equality with the two theme colors, so a caller that
        // maps priority to any other color, even a similar shade, gets a chip with text only.
        if (priorityColor == statusCriticalityHigh || priorityColor == statusCriticalityCritical) {
            Icon(
                imageVector = Icons.Default.PriorityHigh,
                contentDescription = null,
                modifier = Modifier.size(TicketRailStyle.chipIcon),
                tint = priorityColor
            )
            // The spacer sits inside the if, so the gap exists only when the icon does.
            Spacer(Modifier.width(6.dp))
        }
        Text(
            text = (ticket.priority ?: "NORMAL").uppercase(),
            color = priorityColor,
            fontSize = TicketRailStyle.chipFont,
            fontWeight = FontWeight.Black,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )
    }
}
