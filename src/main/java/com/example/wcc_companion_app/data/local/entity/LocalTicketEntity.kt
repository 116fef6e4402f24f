package com.example.wcc_companion_app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A ticket as this device knows it; syncState says whether local changes still wait in the outbox. */
@Entity(tableName = "local_ticket")
data class LocalTicketEntity(
    @PrimaryKey val ticketId: String,
    val equipId: Int,
    val reportDate: String?,
    val reportTime: String?,
    val announcedBy: String?,
    val pic: String?,
    val faultDesc: String?,
    val priority: String?,
    val status: String?,
    val createdAt: String?,
    val closedAt: String?,
    val closedBy: String?,
    val syncState: String,
    val baseServerStatus: String?,
    val conflictMessage: String?,
    val updatedLocallyAt: Long,
    val lastServerAt: Long?,
)
