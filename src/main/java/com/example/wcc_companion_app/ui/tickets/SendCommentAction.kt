/*
 * Submits the trimmed comment draft for one ticket via the view model, reporting progress and
 * errors through shared Compose state. A blank draft is rejected before any call; success empties
 * the draft and increments the epoch counter.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.wcc_companion_app.data.remote.models.TicketDto

internal class SendCommentAction(
    private val viewModel: TicketViewModel,
    private val ticket: TicketDto,
    private val commentDraft: MutableState<String>,
    private val errorText: MutableState<String?>,
    private val sending: MutableState<Boolean>,
    private val commentsEpoch: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        val body = commentDraft.value.trim()
        // A draft of only spaces trims to empty, so sending is never set.
        if (body.isEmpty()) {
            errorText.value = "Comment cannot be empty."
            return
        }
        sending.value = true
        // On failure the draft is left untouched; only the error and sending flags change.
        viewModel.addComment(
            ticketId = ticket.ticket_id,
            body = body,
            onSuccess = {
                sending.value = false
                commentDraft.value = ""
                commentsEpoch.intValue += 1
            },
            onError = { err ->
                sending.value = false
                errorText.value = err
            },
        )
    }
}
