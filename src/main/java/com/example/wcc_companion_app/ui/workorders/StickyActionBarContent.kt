/*
 * Shows one action button that fills the row and either starts or completes the work order held in
 * detail, chosen by isStarted. While a view model call runs, isBusy disables the button and shows
 * its loading state, and an error message from the call lands in errorText. A successful start
 * refreshes the detail in scope, while completing needs notes and calls onCompleted on success.
 */
package com.example.wcc_companion_app.ui.workorders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.example.wcc_companion_app.data.remote.models.PartConsumptionDto
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto
import com.example.wcc_companion_app.ui.components.WccPrimaryButton
import com.example.wcc_companion_app.ui.theme.WccPrimary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reads and writes go straight to the passed MutableState holders, so any other reader of the same
 * holders sees the changes.
 */
@Composable
internal fun RowScope.StickyActionBarContent(
    isStarted: Boolean,
    isBusy: MutableState<Boolean>,
    workOrderViewModel: WorkOrderViewModel,
    errorText: MutableState<String?>,
    detail: MutableState<WorkOrderDto>,
    scope: CoroutineScope,
    notes: MutableState<String>,
    consumeQty: MutableState<Map<Int, Int>>,
    onCompleted: () -> Unit
) {
// weight(1f) on each button makes it take all free width in the row.
if (!isStarted) {
    // refreshDetail is launched, not awaited, so isBusy is cleared before the refreshed detail
    // arrives.
    WccPrimaryButton(
        text = "START WORK",
        onClick = {
            isBusy.value = true
            errorText.value = null
            workOrderViewModel.startWorkOrder(
                woId = detail.value.wo_id,
                onSuccess = {
                    isBusy.value = false
                    scope.launch { workOrderViewModel.refreshDetail() }
                },
                onError = { msg ->
                    isBusy.value = false
                    errorText.value = msg
                }
            )
        },
        enabled = !isBusy.value,
        isLoading = isBusy.value,
        containerColor = WccPrimary,
        height = 56.dp,
        modifier = Modifier
            .weight(1f)
    )
} else {
    // Only positive quantities are sent, so {3 to 2, 5 to 0} becomes a single
    // PartConsumptionDto(3, 2).
    WccPrimaryButton(
        text = "COMPLETE WORK ORDER",
        onClick = {
            if (notes.value.isBlank()) {
                // This check runs before isBusy is set, so empty or whitespace-only notes make no
                // call and keep the button enabled.
                errorText.value = "Notes are required to complete."
                // The labelled return exits only the onClick lambda.
                return@WccPrimaryButton
            }

            isBusy.value = true
            // clear old error
            errorText.value = null

            // prepare parts list
            val used = consumeQty.value
                .filter { it.value > 0 }
                .map { PartConsumptionDto(it.key, it.value) }

            workOrderViewModel.completeWorkOrder(
                woId = detail.value.wo_id,
                technicianNote = notes.value,
                partUsed = used,
                onSuccess = {
                    isBusy.value = false
                    onCompleted()
                },
                onError = { msg ->
                    isBusy.value = false
                    errorText.value = msg
                }
            )
        },
        enabled = !isBusy.value,
        isLoading = isBusy.value,
        containerColor = Color(0xFF10B981),
        height = 56.dp,
        modifier = Modifier
            .weight(1f)
    )
}
}
