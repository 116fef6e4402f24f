package com.example.wcc_companion_app.ui.shell

import com.example.wcc_companion_app.data.remote.models.TicketDto

/**
 * Stores the ticket selected to be placed on hold.
 */
internal class HoldTicketSetter(
    private val overlays: FloorOverlayState
) : (TicketDto) -> Unit {
    /**
     * Takes a non-null ticket, so it never clears the hold selection.
     */
    override fun invoke(it: TicketDto) {
        overlays.holdTicket = it
    }
}
