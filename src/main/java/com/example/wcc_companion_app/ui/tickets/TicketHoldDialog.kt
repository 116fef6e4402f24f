package com.example.wcc_companion_app.ui.tickets

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.window.DialogProperties
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.ui.theme.WccError

/** Put a ticket on hold: a reason is required. */
@Composable
fun TicketHoldDialog(ticket: TicketDto, viewModel: TicketViewModel, onDismiss: () -> Unit, onHeld: () -> Unit) {
    val reason = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    val busy = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Hold ${ticket.ticket_id}") },
        text = {
            Column {
                OutlinedTextField(
                    value = reason.value,
                    onValueChange = { reason.value = it; error.value = null },
                    label = { Text("Reason") },
                    isError = error.value != null,
                )
                error.value?.let { Text(it, color = WccError) }
            }
        },
        confirmButton = {
            TextButton(enabled = !busy.value, onClick = {
                if (reason.value.isBlank()) {
                    error.value = "A reason is required."
                } else {
                    busy.value = true
                    viewModel.hold(ticket, reason.value.trim(), onDone = { busy.value = false; onHeld() }) {
                        busy.value = false
                        error.value = it
                    }
                }
            }) { Text("Confirm hold") }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        // At the platform's default width the window is measured at two widths in every pass, and the
        // text field, laid out anew at each, asks for the next pass: the dialog never settles.
        properties = DialogProperties(usePlatformDefaultWidth = false),
    )
}
