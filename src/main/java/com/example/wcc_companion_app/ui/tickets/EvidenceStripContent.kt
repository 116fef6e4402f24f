/*
 * Renders the photo evidence strip for one ticket. It observes that ticket's evidence from the
 * ViewModel as Compose state and sends add and remove actions back to the ViewModel through
 * callback objects.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.example.wcc_companion_app.ui.components.PhotoEvidenceStrip
import com.example.wcc_companion_app.data.remote.models.TicketDto

/** ColumnScope content lambda for PhotoEvidenceStrip. */
internal class EvidenceStripContent(
    private val viewModel: TicketViewModel,
    private val ticket: TicketDto,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Until the flow emits, the strip shows an empty list.
        val evidence by viewModel.observeEvidence(ticket.ticket_id)
            .collectAsState(initial = emptyList())
        with(scope) {
            PhotoEvidenceStrip(
                items = evidence,
                onAdd = AddEvidenceAction(viewModel, ticket),
                onRemove = RemoveEvidenceAction(viewModel),
            )
        }
    }
}
