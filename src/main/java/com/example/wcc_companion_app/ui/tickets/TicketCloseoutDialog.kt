/*
 * Shows a dialog whose only confirming control is a press-and-hold strip. The gesture work is done
 * by HoldGestureHandler, which is given the remembered coroutine scope, the holding flag, the job
 * slot, the progress animatable, the view and a callback that calls viewModel.closeout. The strip
 * then shows that state: the label follows isHolding, and the red fill is 1 minus progress wide. A
 * failure message lands in error and appears under the strip. The dialog has no confirm button;
 * Cancel and an outside tap call onDismiss.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.ui.components.HoldGestureHandler
import com.example.wcc_companion_app.ui.theme.WccError
import kotlinx.coroutines.Job

/** Close out a ticket: the button fires only after being held for 3 seconds. */
@Composable
fun TicketCloseoutDialog(ticket: TicketDto, viewModel: TicketViewModel, onDismiss: () -> Unit, onClosed: () -> Unit) {
    val scope = rememberCoroutineScope()
    val view = LocalView.current
    val isHolding = remember { mutableStateOf(false) }
    val holdJob = remember { mutableStateOf<Job?>(null) }
    // Progress starts at 1f, so the red fill starts at zero width.
    val progress = remember { Animatable(1f) }
    val error = remember { mutableStateOf<String?>(null) }
    // remember has no keys, so the handler and its callback are built once and keep the ticket,
    // view model and onClosed from the first composition while the dialog stays shown.
    val handler = remember {
        HoldGestureHandler(scope, isHolding, holdJob, progress, view) {
            // onClosed is passed as onDone, and any message given to the second callback is stored
            // for display below the strip.
            viewModel.closeout(ticket, onDone = onClosed) { error.value = it }
        }
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Close out ${ticket.ticket_id}") },
        text = {
            Column {
                Text("Hold the button for 3 seconds to close and archive this ticket.")
                Box(
                    Modifier.fillMaxWidth().height(56.dp).clip(RoundedCornerShape(12.dp))
                        .background(WccError.copy(alpha = 0.25f))
                        .pointerInput(Unit) { awaitEachGesture { with(handler) { holdGesture() } } },
                    contentAlignment = Alignment.Center,
                ) {
                    // The fill grows from the start edge: a progress of 0.4 gives a bar 60% of the
                    // strip's width.
                    Box(Modifier.fillMaxHeight().fillMaxWidth(1f - progress.value).background(WccError).align(Alignment.CenterStart))
                    Text(if (isHolding.value) "KEEP HOLDING\u2026" else "HOLD TO CLOSE OUT", color = Color.White, fontWeight = FontWeight.Black)
                }
                // The message stays until a later closeout result replaces it.
                error.value?.let { Text(it, color = WccError) }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
    )
}
