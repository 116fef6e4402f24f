/*
 * Passes an evidence id unchanged to the view model for removal.
 */
package com.example.wcc_companion_app.ui.workorders

internal class EvidenceRemove(
    private val workOrderViewModel: WorkOrderViewModel
) : (String) -> Unit {
    override fun invoke(id: String) {
        workOrderViewModel.removeEvidence(id)
    }
}
