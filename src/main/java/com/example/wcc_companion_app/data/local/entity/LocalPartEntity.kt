/*
 * Room row of local_part: one cached inventory part, keyed by partId. Stock figures are integers,
 * with the cost held as text and cachedAt as the store time in milliseconds.
 */
package com.example.wcc_companion_app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_part")
data class LocalPartEntity(
    @PrimaryKey val partId: Int,
    val partName: String,
    val internalCode: String,
    val stockLevel: Int,
    val minimumThreshold: Int?,
    val maximumStock: Int?,
    val lifecycleStatus: String?,
    val partCondition: String?,
    val uom: String?,
    val oemName: String?,
    val oemPartNumber: String?,
    val aisle: String?,
    val rack: String?,
    val shelf: String?,
    val binCode: String?,
    val costPerUnit: String?,
    val standardizedDesc: String?,
    val cachedAt: Long,
)
