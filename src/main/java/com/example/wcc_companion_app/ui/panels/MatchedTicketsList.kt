/*
 * Renders matched tickets as a column of rows spaced 10 dp apart and aligned to the start. Each
 * row gets the ticket id, description and status, plus a callback that passes that same ticket to
 * onOpenTicket.
 */
package com.example.wcc_companion_app.ui.panels

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.example.wcc_companion_app.data.remote.models.TicketDto

internal class MatchedTicketsList(
    private val matchedTickets: List<TicketDto>,
    private val onOpenTicket: (TicketDto) -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier,
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(10.dp),
            horizontalAlignment = androidx.compose.ui.Alignment.Start,
        ) {
            // At most the first 12 tickets are shown. A null description becomes "No description",
            // and a null status becomes an empty string before upper-casing.
            matchedTickets.take(12).forEach { ticket ->
                ResultRow(
                    ticket.ticket_id,
                    ticket.fault_desc ?: "No description",
                    (ticket.status ?: "").uppercase(),
                    { onOpenTicket(ticket) },
                )
            }
        }
    }
}
