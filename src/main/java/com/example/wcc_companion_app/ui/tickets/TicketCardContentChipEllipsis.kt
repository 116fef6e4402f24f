/*
 * Draws one row for a ticket's priority: a warning icon, shown only for high or critical
 * priorities, then the uppercased priority text, both in the color passed in. The icon is chosen
 * by comparing that color with the high and critical theme colors, not by reading the priority
 * string. So a caller must pass exactly one of those two theme colors for the icon to appear.
 */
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.ui.rails.TicketRailStyle
import com.example.wcc_companion_app.ui.theme.statusCriticalityCritical
import com.example.wcc_companion_app.ui.theme.statusCriticalityHigh

/**
 * Priority chip content with a wider icon gap; the label is cut off with an ellipsis.
 */
@Composable
internal fun ChipSectionEllipsis(
    ticket: TicketDto,
    priorityColor: Color
) {
    Row(
        modifier = Modifier
            .padding(
                horizontal = TicketRailStyle.chipPadH,
                vertical = TicketRailStyle.chipPadV
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Colors are compared by value, so any other color, even a close shade, skips both the
        // icon and the spacer after it.
        if (priorityColor == statusCriticalityHigh || priorityColor == statusCriticalityCritical) {
            Icon(
                imageVector = Icons.Default.PriorityHigh,
                contentDescription = null,
                modifier = Modifier.size(TicketRailStyle.chipIcon),
                tint = priorityColor
            )
            // This gap is only laid out when the icon is, so low-priority labels start flush at
            // the padding.
            Spacer(Modifier.width(6.dp))
        }
        // A null priority shows as "NORMAL", and "high" shows as "HIGH"; a label too wide for the
        // chip ends in an ellipsis on its one line.
        Text(
            text = (ticket.priority ?: "NORMAL").uppercase(),
            fontSize = TicketRailStyle.chipFont,
            fontWeight = FontWeight.Black,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            color = priorityColor
        )
    }
}
