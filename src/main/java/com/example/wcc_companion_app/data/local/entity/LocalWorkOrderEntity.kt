package com.example.wcc_companion_app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A work order as this device knows it; partsList holds the planned parts as JSON. */
@Entity(tableName = "local_work_order")
data class LocalWorkOrderEntity(
    @PrimaryKey val woId: Int,
    val title: String,
    val description: String?,
    val equipmentId: Int?,
    val equipName: String?,
    val assignedTo: Int?,
    val status: String?,
    val scheduledDate: String?,
    val completedDate: String?,
    val completedBy: Int?,
    val startedAt: String?,
    val partsList: String?,
    val checklistData: String?,
    val syncState: String,
    val baseServerStatus: String?,
    val conflictMessage: String?,
    val updatedLocallyAt: Long,
    val lastServerAt: Long?,
)
