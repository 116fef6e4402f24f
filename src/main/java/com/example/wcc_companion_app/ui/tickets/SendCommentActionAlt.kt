/*
 * Posts the trimmed comment text for one ticket through the view model and mirrors the outcome in
 * shared Compose state. Empty input sets an error and returns early; a successful post clears the
 * draft and raises the epoch value by one.
 */
package com.example.wcc_companion_app.ui.tickets

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.example.wcc_companion_app.data.remote.models.TicketDto

internal class SendCommentActionAlt(
    private val viewModel: TicketViewModel,
    private val ticket: TicketDto,
    private val commentDraft: MutableState<String>,
    private val errorText: MutableState<String?>,
    private val sending: MutableState<Boolean>,
    private val commentsEpoch: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        val text = commentDraft.value.trim()
        // Trimming first means input such as a lone newline counts as empty.
        if (text.isEmpty()) {
            errorText.value = "Comment cannot be empty."
            return
        }
        sending.value = true
        viewModel.addComment(
            ticketId = ticket.ticket_id,
            body = text,
            onSuccess = {
                sending.value = false
                commentDraft.value = ""
                commentsEpoch.intValue += 1
            },
            onError = { msg ->
                sending.value = false
                errorText.value = msg
            },
        )
    }
}
