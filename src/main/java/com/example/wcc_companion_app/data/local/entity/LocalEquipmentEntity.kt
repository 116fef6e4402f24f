/*
 * Room row of local_equipment: a cached copy of one server equipment record, keyed by equipId,
 * with cachedAt holding the store time in milliseconds.
 */
package com.example.wcc_companion_app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "local_equipment")
data class LocalEquipmentEntity(
    @PrimaryKey val equipId: Int,
    val assetUuid: String?,
    val equipName: String,
    val category: String?,
    val criticality: String?,
    val equipmentType: String?,
    val oemBrand: String?,
    val oemModel: String?,
    val oemSerial: String?,
    val plantName: String?,
    val lineName: String?,
    val stationName: String?,
    val cachedAt: Long,
)
