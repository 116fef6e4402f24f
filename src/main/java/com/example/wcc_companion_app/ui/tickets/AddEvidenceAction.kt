/*
 * Adapts the evidence strip's add callback, a (Uri, String) lambda, into a ViewModel call tagged
 * with the bound ticket's id.
 */
package com.example.wcc_companion_app.ui.tickets

import android.net.Uri
import com.example.wcc_companion_app.data.remote.models.TicketDto

/** PhotoEvidenceStrip onAdd lambda that delegates to the ViewModel. */
internal class AddEvidenceAction(
    private val viewModel: TicketViewModel,
    private val ticket: TicketDto,
) : (Uri, String) -> Unit {
    override fun invoke(uri: Uri, mime: String) {
        viewModel.addEvidence(ticket.ticket_id, uri, mime)
    }
}
