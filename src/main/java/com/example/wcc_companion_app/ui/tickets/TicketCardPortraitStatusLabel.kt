/*
 * Shows a ticket's status text centered across the full width of the portrait card, in the color
 * the caller passes in. It shares its padding and font size with the priority chips from
 * TicketRailStyle.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import com.example.wcc_companion_app.ui.rails.TicketRailStyle

/**
 * Single-line, centered status label for the portrait ticket card.
 */
@Composable
fun TicketCardPortraitStatusLabel(
    statusLabel: String,
    statusColor: Color
) {
    // fillMaxWidth makes the center alignment apply across the whole card instead of the text's
    // own width; a label too long for one line ends with an ellipsis.
    Text(
        text = statusLabel,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = TicketRailStyle.chipPadH,
                vertical = TicketRailStyle.chipPadV
            ),
        color = statusColor,
        fontSize = TicketRailStyle.chipFont,
        fontWeight = FontWeight.Black,
        textAlign = TextAlign.Center,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
