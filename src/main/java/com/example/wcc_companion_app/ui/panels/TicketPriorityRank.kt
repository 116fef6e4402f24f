package com.example.wcc_companion_app.ui.panels

import com.example.wcc_companion_app.data.remote.models.TicketDto

/** Sort key for a ticket's priority; lower values sort first, unknown or missing last. */
val TicketPriorityRank: (TicketDto) -> Comparable<*> = {
  when (it.priority?.uppercase()) {
    "CRITICAL" -> 0
    "HIGH" -> 0
    "MEDIUM" -> 1
    "LOW" -> 2
    else -> 3
  }
}
