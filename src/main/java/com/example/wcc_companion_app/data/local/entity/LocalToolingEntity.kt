/*
 * Room row of local_tooling: one cached tooling item keyed by toolingId, with every other field
 * nullable and cachedAt as the store time.
 */
package com.example.wcc_companion_app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_tooling")
data class LocalToolingEntity(
    @PrimaryKey val toolingId: Int,
    val toolingName: String?,
    val toolingCode: String?,
    val barcode: String?,
    val assetTag: String?,
    val category: String?,
    val status: String?,
    val location: String?,
    val cachedAt: Long,
)
