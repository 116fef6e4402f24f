/*
 * Draws a ticket's priority as a small heavy-weight label in the given color, as an object usable
 * wherever a composable content slot is expected.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.wcc_companion_app.data.remote.models.TicketDto
import java.util.Locale

internal class ContextCardPriorityLabel(
    private val ticket: TicketDto,
    private val priorityColor: Color,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A null priority falls back to NORMAL; Locale.ROOT keeps uppercasing locale-independent,
        // so "high" becomes HIGH on every device.
        Text(
            (ticket.priority ?: "NORMAL").uppercase(Locale.ROOT),
            color = priorityColor,
            fontSize = 10.sp,
            fontWeight = FontWeight.Black,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
        )
    }
}
