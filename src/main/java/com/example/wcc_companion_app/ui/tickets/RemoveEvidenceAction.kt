/*
 * Forwards an evidence id from the strip's remove callback to the ViewModel.
 */
package com.example.wcc_companion_app.ui.tickets

/** PhotoEvidenceStrip onRemove lambda. */
internal class RemoveEvidenceAction(
    private val viewModel: TicketViewModel,
) : (String) -> Unit {
    override fun invoke(id: String) { viewModel.removeEvidence(id) }
}
