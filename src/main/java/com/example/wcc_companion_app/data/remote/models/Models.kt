/*
 * Plain data classes that mirror the JSON bodies exchanged with the plant server. Every answer
 * comes wrapped in ApiResponse, whose data field holds one of the DTOs below or a list of them,
 * and apiCall turns that envelope into an ApiOutcome. The request classes for ticket and
 * work-order actions are also what the outbox stores as JSON and replays later. Each of them
 * carries expected_status, the status the device saw when the action was queued. Part usage
 * travels as PartConsumptionDto lists, which also drive the local stock reservations.
 */
package com.example.wcc_companion_app.data.remote.models

// Wire types of the plant server's JSON API. Field names are the server's snake_case keys;
// where a Room column exists, the field is its snake_case twin.

/** Every answer of the plant server: status "success" or "error", a message, and the payload. */
data class ApiResponse<T>(
    val status: String,
    val message: String? = null,
    val data: T? = null,
)

data class LoginRequest(val username: String, val password: String)

/**
 * AuthRepository stores this as JSON under its own key. full_name, or else username, is the name
 * written into a ticket's pic and closed_by fields.
 */
data class UserDto(
    val user_id: Int,
    val username: String,
    val full_name: String? = null,
    val role: String? = null,
    val tier: String? = null,
)

/**
 * Its fields match the token and user arguments that AuthRepository.saveSession takes.
 */
data class LoginDataDto(val token: String, val user: UserDto)

/**
 * ticket_id is a string and is also the outbox key for ticket actions. The repositories compare
 * status against ServerStatus values and set it from them.
 */
data class TicketDto(
    val ticket_id: String,
    val equip_id: Int = 0,
    val report_date: String? = null,
    val report_time: String? = null,
    val announced_by: String? = null,
    val pic: String? = null,
    val fault_desc: String? = null,
    val priority: String? = null,
    val status: String? = null,
    val created_at: String? = null,
    val closed_at: String? = null,
    val closed_by: String? = null,
)

/** A part planned on a work order. */
data class WorkOrderPartDto(val part_id: Int, val part_name: String? = null, val qty: Int = 0)

/**
 * wo_id is numeric, so queued work-order ops use the key "WO-" plus this id. SyncCoordinator
 * strips that prefix again before calling the server.
 */
data class WorkOrderDto(
    val wo_id: Int,
    val title: String,
    val description: String? = null,
    val equipment_id: Int? = null,
    val equip_name: String? = null,
    val assigned_to: Int? = null,
    val status: String? = null,
    val scheduled_date: String? = null,
    val completed_date: String? = null,
    val completed_by: Int? = null,
    val started_at: String? = null,
    val parts_list: List<WorkOrderPartDto>? = null,
    val checklist_data: String? = null,
)

data class EquipmentDto(
    val equip_id: Int,
    val asset_uuid: String? = null,
    val equip_name: String,
    val category: String? = null,
    val criticality: String? = null,
    val equipment_type: String? = null,
    val oem_brand: String? = null,
    val oem_model: String? = null,
    val oem_serial: String? = null,
    val plant_name: String? = null,
    val line_name: String? = null,
    val station_name: String? = null,
)

/**
 * In the local cache, stock_level is lowered by the quantities that queued takeovers and
 * completions still reserve.
 */
data class InventoryPartDto(
    val part_id: Int,
    val part_name: String,
    val internal_code: String,
    val stock_level: Int,
    val minimum_threshold: Int? = null,
    val maximum_stock: Int? = null,
    val lifecycle_status: String? = null,
    val part_condition: String? = null,
    val uom: String? = null,
    val oem_name: String? = null,
    val oem_part_number: String? = null,
    val aisle: String? = null,
    val rack: String? = null,
    val shelf: String? = null,
    val bin_code: String? = null,
    val cost_per_unit: String? = null,
    val standardized_desc: String? = null,
)

data class ToolingDto(
    val tooling_id: Int,
    val tooling_name: String? = null,
    val tooling_code: String? = null,
    val barcode: String? = null,
    val asset_tag: String? = null,
    val category: String? = null,
    val status: String? = null,
    val location: String? = null,
)

/** One asset that a scanned code matched: type is "equipment", "part" or "tooling". */
data class ScanHitDto(val type: String, val id: Int, val label: String? = null)

/**
 * hits gives one short entry per match, while the other lists and the two counts carry fuller
 * rows.
 */
data class ScanLookupDataDto(
    val code: String? = null,
    val hits: List<ScanHitDto>? = null,
    val equipment: List<EquipmentDto>? = null,
    val parts: List<InventoryPartDto>? = null,
    val toolings: List<ToolingDto>? = null,
    val open_tickets: List<TicketDto>? = null,
    val open_work_orders: List<WorkOrderDto>? = null,
    val open_ticket_count: Int? = null,
    val open_wo_count: Int? = null,
)

/**
 * Each count defaults to 0 when built in Kotlin without that argument.
 */
data class FactoryHealthDto(
    val open_tickets: Int = 0,
    val critical_tickets: Int = 0,
    val open_work_orders: Int = 0,
    val low_stock_parts: Int = 0,
    val generated_at: String? = null,
)

/**
 * One part and the quantity used. ReferenceCacheRepository sums these per part_id over pending
 * ops, and the cycle repositories subtract qty from local stock when an action is queued.
 */
data class PartConsumptionDto(val part_id: Int, val qty: Int)

/**
 * Both lists default to empty, so Kotlin code building one may omit either.
 */
data class HistoryDataDto(
    val closed_tickets: List<TicketDto> = emptyList(),
    val completed_work_orders: List<WorkOrderDto> = emptyList(),
)

data class CommentRequest(val body: String)

data class CommentDto(
    val comment_id: Int,
    val ticket_id: String,
    val author: String? = null,
    val body: String,
    val created_at: String? = null,
)

/** Ticket actions carry the status the client last saw; the server answers 409 when it moved on. */
data class TakeoverRequest(
    val expected_status: String?,
    val fault_type: String?,
    val escalate_to: String?,
    val start_time: String?,
    val end_time: String?,
    val root_cause: String,
    val action_taken: String,
    val comments: String?,
    val parts_used: List<PartConsumptionDto>,
)

/**
 * TicketCycleRepository.queue fills expected_status with the row's status from before the hold is
 * applied locally.
 */
data class HoldRequest(val expected_status: String?, val reason: String)

data class CloseoutRequest(val expected_status: String?)

data class StartWorkOrderRequest(val expected_status: String?)

/**
 * The parts field here is part_used, not parts_used as in TakeoverRequest. Code reading stored
 * payloads must therefore use the field of the matching class.
 */
data class CompleteWorkOrderRequest(
    val expected_status: String?,
    val technician_note: String,
    val part_used: List<PartConsumptionDto>,
)

/** A photo: the file's bytes in base64, as JSON carries them. */
data class MediaUploadRequest(
    val parent_type: String,
    val parent_id: String,
    val mime_type: String,
    val caption: String?,
    val data_base64: String,
)

/**
 * url becomes the pending_media row's remoteUrl after a successful upload. From then on
 * EvidenceRepository.remove refuses that photo.
 */
data class MediaDto(val media_id: Int, val url: String)
