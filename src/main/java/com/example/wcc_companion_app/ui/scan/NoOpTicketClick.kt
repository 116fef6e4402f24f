/*
 * Click handler for tickets that accepts any ticket and does nothing.
 */
package com.example.wcc_companion_app.ui.scan

import com.example.wcc_companion_app.data.remote.models.TicketDto

internal object NoOpTicketClick : Function1<TicketDto, Unit> {
    override fun invoke(it: TicketDto) { }
}
