package com.example.wcc_companion_app.ui.panels

import com.example.wcc_companion_app.data.remote.models.TicketDto

/** Sort key for a ticket's status; lower values sort first, unknown or missing last. */
val TicketStatusRank: (TicketDto) -> Comparable<*> = {
  when (it.status?.uppercase()) {
    "OPEN" -> 1
    "PENDING" -> 2
    "ESCALATED" -> 0
    "HOLD" -> 3
    else -> 4
  }
}
