/*
 * Binds one ticket to an open callback, so it can be passed where a no-argument action is
 * expected.
 */
package com.example.wcc_companion_app.ui.scan

import com.example.wcc_companion_app.data.remote.models.TicketDto

internal class TicketOpenAction(
    private val onOpenTicket: (TicketDto) -> Unit,
    private val t: TicketDto
) : Function0<Unit> {
    override fun invoke() {
        onOpenTicket(t)
    }
}
