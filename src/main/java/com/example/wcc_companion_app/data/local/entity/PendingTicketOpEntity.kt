package com.example.wcc_companion_app.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * One queued ticket or work-order action. ticketId is the ticket's id, or "WO-<id>" for a work
 * order; payloadJson is the request body; expectedBaseStatus the status the action was taken on.
 */
@Entity(
    tableName = "pending_ticket_op",
    indices = [Index("status"), Index("ticketId"), Index("createdAt")],
)
data class PendingTicketOpEntity(
    @PrimaryKey val opId: String,
    val ticketId: String,
    val type: String,
    val payloadJson: String,
    val createdAt: Long,
    val retryCount: Int,
    val lastError: String?,
    val status: String,
    val expectedBaseStatus: String?,
)
