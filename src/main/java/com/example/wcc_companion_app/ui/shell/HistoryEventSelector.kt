/*
 * Function object that records the given ticket as the selected history event, replacing any prior
 * selection.
 */
package com.example.wcc_companion_app.ui.shell

import com.example.wcc_companion_app.data.remote.models.TicketDto

/** Selects a history event (ticket). */
internal class HistoryEventSelector(
    private val overlays: FloorOverlayState
) : (TicketDto) -> Unit {
    override fun invoke(it: TicketDto) {
        overlays.selectedHistoryEvent = it
    }
}
