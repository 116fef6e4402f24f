package com.example.wcc_companion_app.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/** A photo kept in app storage (localPath); remoteUrl is set once the server has it. */
@Entity(
    tableName = "pending_media",
    indices = [Index("status"), Index("parentKey"), Index("createdAt")],
)
data class PendingMediaEntity(
    @PrimaryKey val mediaId: String,
    val parentType: String,
    val parentId: String,
    val parentKey: String,
    val localPath: String,
    val mimeType: String,
    val caption: String?,
    val createdAt: Long,
    val retryCount: Int,
    val lastError: String?,
    val status: String,
    val remoteUrl: String?,
)
