package com.example.wcc_companion_app.data.local.entity

/** LocalTicketEntity / LocalWorkOrderEntity.syncState. */
object SyncState {
    const val SYNCED = "SYNCED"
    const val PENDING = "PENDING"
    const val CONFLICT = "CONFLICT"
}

/** PendingTicketOpEntity.status (PENDING, CONFLICT) and type; PendingMediaEntity.status (PENDING, UPLOADED). */
object OpState {
    const val PENDING = "PENDING"
    const val CONFLICT = "CONFLICT"
    const val UPLOADED = "UPLOADED"
    const val TAKEOVER = "TAKEOVER"
    const val HOLD = "HOLD"
    const val CLOSEOUT = "CLOSEOUT"
    const val WO_START = "WO_START"
    const val WO_COMPLETE = "WO_COMPLETE"
}

/** The server's ticket / work-order statuses that the data layer sets or tests. */
object ServerStatus {
    const val OPEN = "OPEN"
    const val IN_PROGRESS = "IN_PROGRESS"
    const val HOLD = "HOLD"
    const val CLOSED = "CLOSED"
    const val COMPLETED = "COMPLETED"
}
