/*
 * Converts in both directions between the server's transfer objects and the Room rows. Ticket and
 * work-order rows built from server data are marked SYNCED. Their server status is copied into
 * baseServerStatus, and updatedLocallyAt and lastServerAt both get the same now. Work-order parts
 * are stored as a JSON string through one shared Gson instance. Catalogue rows for equipment,
 * parts and tooling only add cachedAt. Every mapping passes constructor arguments by position, so
 * a field added to or moved in an entity or DTO must be matched here.
 */
package com.example.wcc_companion_app.data.local.entity

import com.example.wcc_companion_app.data.remote.models.EquipmentDto
import com.example.wcc_companion_app.data.remote.models.InventoryPartDto
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.data.remote.models.ToolingDto
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto
import com.example.wcc_companion_app.data.remote.models.WorkOrderPartDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * One shared Gson instance, internal so that other code in the module writes and reads the same
 * JSON.
 */
internal val wccGson = Gson()

/**
 * Keeps the element type List<WorkOrderPartDto> available at runtime; without it, Gson would
 * return a list of generic maps.
 */
private val partsType = object : TypeToken<List<WorkOrderPartDto>>() {}.type

/** A server row, as synced. */
fun TicketDto.toEntity(now: Long = System.currentTimeMillis()) = LocalTicketEntity(
    ticket_id, equip_id, report_date, report_time, announced_by, pic, fault_desc, priority, status,
    created_at, closed_at, closed_by, SyncState.SYNCED, status, null, now, now,
)

/**
 * Reverses toEntity for the server fields. syncState, baseServerStatus, conflictMessage and both
 * timestamps are dropped.
 */
fun LocalTicketEntity.toDto() = TicketDto(
    ticketId, equipId, reportDate, reportTime, announcedBy, pic, faultDesc, priority, status,
    createdAt, closedAt, closedBy,
)

/**
 * parts_list is serialised only when present, so a null list is stored as a null column, not as
 * JSON text.
 */
fun WorkOrderDto.toEntity(now: Long = System.currentTimeMillis()) = LocalWorkOrderEntity(
    wo_id, title, description, equipment_id, equip_name, assigned_to, status, scheduled_date,
    completed_date, completed_by, started_at, parts_list?.let { wccGson.toJson(it) }, checklist_data,
    SyncState.SYNCED, status, null, now, now,
)

/**
 * A null partsList column maps back to a null list.
 */
fun LocalWorkOrderEntity.toDto() = WorkOrderDto(
    woId, title, description, equipmentId, equipName, assignedTo, status, scheduledDate,
    completedDate, completedBy, startedAt,
    partsList?.let { wccGson.fromJson<List<WorkOrderPartDto>>(it, partsType) }, checklistData,
)

/**
 * now has no default here, so the caller must pass the cache time, for example one value for a
 * whole list.
 */
fun EquipmentDto.toEntity(now: Long) = LocalEquipmentEntity(
    equip_id, asset_uuid, equip_name, category, criticality, equipment_type, oem_brand, oem_model,
    oem_serial, plant_name, line_name, station_name, now,
)

fun LocalEquipmentEntity.toDto() = EquipmentDto(
    equipId, assetUuid, equipName, category, criticality, equipmentType, oemBrand, oemModel,
    oemSerial, plantName, lineName, stationName,
)

fun InventoryPartDto.toEntity(now: Long) = LocalPartEntity(
    part_id, part_name, internal_code, stock_level, minimum_threshold, maximum_stock,
    lifecycle_status, part_condition, uom, oem_name, oem_part_number, aisle, rack, shelf, bin_code,
    cost_per_unit, standardized_desc, now,
)

fun LocalPartEntity.toDto() = InventoryPartDto(
    partId, partName, internalCode, stockLevel, minimumThreshold, maximumStock, lifecycleStatus,
    partCondition, uom, oemName, oemPartNumber, aisle, rack, shelf, binCode, costPerUnit,
    standardizedDesc,
)

fun ToolingDto.toEntity(now: Long) = LocalToolingEntity(
    tooling_id, tooling_name, tooling_code, barcode, asset_tag, category, status, location, now,
)

fun LocalToolingEntity.toDto() = ToolingDto(
    toolingId, toolingName, toolingCode, barcode, assetTag, category, status, location,
)
