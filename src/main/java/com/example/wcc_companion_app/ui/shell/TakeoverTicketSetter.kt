/*
 * Function object that writes the given ticket into the overlay state's takeover slot, replacing
 * any earlier one.
 */
package com.example.wcc_companion_app.ui.shell

import com.example.wcc_companion_app.data.remote.models.TicketDto

/**
 * Stores the ticket selected for takeover.
 */
internal class TakeoverTicketSetter(
    private val overlays: FloorOverlayState
) : (TicketDto) -> Unit {
    override fun invoke(it: TicketDto) {
        overlays.takeoverTicket = it
    }
}
