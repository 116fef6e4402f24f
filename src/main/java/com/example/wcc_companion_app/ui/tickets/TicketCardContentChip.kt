package com.example.wcc_companion_app.ui.tickets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.unit.dp

import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.ui.rails.TicketRailStyle
import com.example.wcc_companion_app.ui.theme.statusCriticalityCritical
import com.example.wcc_companion_app.ui.theme.statusCriticalityHigh

// Priority chip content: warning icon for high/critical priorities, then the priority label.
@Composable
internal fun ChipSection(
    ticket: TicketDto,
    priorityColor: Color
) {
    Row(
        modifier = Modifier.padding(
            horizontal = TicketRailStyle.chipPadH,
            vertical = TicketRailStyle.chipPadV
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon depends on the colour, not the priority text. It appears only when
        // priorityColor exactly equals one of these two theme colours, so any other colour passed
        // for a high priority shows no icon.
        if (priorityColor == statusCriticalityHigh || priorityColor == statusCriticalityCritical) {
            Icon(
                imageVector = Icons.Default.PriorityHigh,
                contentDescription = null,
                modifier = Modifier.size(TicketRailStyle.chipIcon),
                tint = priorityColor
            )
            // The gap is added only with the icon, so a label-only chip starts right at the
            // padding edge.
            Spacer(Modifier.width(3.dp))
        }
        // A null priority is shown as "NORMAL".
        // Limited to one line with the default clip overflow, so a label too long for the chip is
        // cut off with no ellipsis.
        Text(
            text = (ticket.priority ?: "NORMAL").uppercase(),
            fontSize = TicketRailStyle.chipFont,
            fontWeight = FontWeight.Black,
            maxLines = 1,
            color = priorityColor
        )
    }
}
