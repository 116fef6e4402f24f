/*
 * Passes a picked file's Uri and MIME type to the view model as evidence for the work order
 * currently held in the detail state.
 */
package com.example.wcc_companion_app.ui.workorders

import android.net.Uri
import androidx.compose.runtime.MutableState
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto

internal class EvidenceAdd(
    private val workOrderViewModel: WorkOrderViewModel,
    private val detailState: MutableState<WorkOrderDto>
) : (Uri, String) -> Unit {
    override fun invoke(uri: Uri, mime: String) {
        workOrderViewModel.addEvidence(detailState.value.wo_id, uri, mime)
    }
}
