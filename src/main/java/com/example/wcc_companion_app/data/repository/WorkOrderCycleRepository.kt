/*
 * Local-first work-order actions, built like tickets. start and complete check the cached row's
 * status, rewrite it locally as PENDING and queue one outbox op under the key "WO-<id>". Each
 * returns the updated DTO so the caller can show the result at once. complete also lowers local
 * stock for the parts it lists, matching the reservations that ReferenceCacheRepository applies
 * after each inventory pull.
 */
package com.example.wcc_companion_app.data.repository

import com.example.wcc_companion_app.data.local.dao.PartDao
import com.example.wcc_companion_app.data.local.dao.PendingOpDao
import com.example.wcc_companion_app.data.local.dao.WorkOrderDao
import com.example.wcc_companion_app.data.local.entity.LocalWorkOrderEntity
import com.example.wcc_companion_app.data.local.entity.OpState
import com.example.wcc_companion_app.data.local.entity.PendingTicketOpEntity
import com.example.wcc_companion_app.data.local.entity.ServerStatus
import com.example.wcc_companion_app.data.local.entity.SyncState
import com.example.wcc_companion_app.data.local.entity.toDto
import com.example.wcc_companion_app.data.local.entity.toEntity
import com.example.wcc_companion_app.data.local.entity.wccGson
import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.CompleteWorkOrderRequest
import com.example.wcc_companion_app.data.remote.models.PartConsumptionDto
import com.example.wcc_companion_app.data.remote.models.StartWorkOrderRequest
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/** Work orders, local first and queued like tickets (op key "WO-<id>"). */
@Singleton
class WorkOrderCycleRepository @Inject constructor(
    private val workOrderDao: WorkOrderDao,
    private val pendingOpDao: PendingOpDao,
    private val partDao: PartDao,
    private val apiService: WccApiService,
    private val authRepository: AuthRepository,
) {
    fun observeWorkOrders(): Flow<List<WorkOrderDto>> =
        workOrderDao.observeAll().map { rows -> rows.map { it.toDto() } }

    /**
     * Returns whether the server answered. On failure the cached rows are kept.
     */
    suspend fun refreshFromServer(): Boolean {
        val result = apiCall { apiService.getWorkOrders() }
        if (result.ok) workOrderDao.replaceSynced(result.data.orEmpty().map { it.toEntity() })
        return result.ok
    }

    /**
     * This reads only the local table and returns null for an unknown id.
     */
    suspend fun get(woId: Int): WorkOrderDto? = workOrderDao.get(woId)?.toDto()

    /**
     * Only an OPEN order can be started. Any other status throws IllegalStateException with the
     * current status.
     */
    suspend fun start(woId: Int): WorkOrderDto {
        val row = find(woId)
        check(row.status == ServerStatus.OPEN) { "WO-$woId is ${row.status}, it cannot be started" }
        // The payload is built before the change, so expected_status is OPEN.
        return queue(row, OpState.WO_START, StartWorkOrderRequest(row.status)) {
            it.copy(status = ServerStatus.IN_PROGRESS, startedAt = nowText())
        }
    }

    /**
     * The checks run in order: IN_PROGRESS status, then a non-blank note. completedBy may be null
     * when no user is stored.
     */
    suspend fun complete(woId: Int, technicianNote: String, parts: List<PartConsumptionDto>): WorkOrderDto {
        val row = find(woId)
        check(row.status == ServerStatus.IN_PROGRESS) { "WO-$woId is ${row.status}, it cannot be completed" }
        check(technicianNote.isNotBlank()) { "A technician note is required" }
        val userId = authRepository.currentUser?.user_id
        val done = queue(row, OpState.WO_COMPLETE, CompleteWorkOrderRequest(row.status, technicianNote, parts)) {
            it.copy(status = ServerStatus.COMPLETED, completedDate = nowText(), completedBy = userId)
        }
        // Stock is adjusted after the op is queued. A failed check above throws before any stock
        // changes.
        parts.forEach { partDao.adjustStock(it.part_id, -it.qty) }
        return done
    }

    /**
     * Only work orders already pulled into Room can be acted on.
     */
    private suspend fun find(woId: Int) =
        workOrderDao.get(woId) ?: throw IllegalStateException("WO-$woId is not on this device")

    private suspend fun queue(
        row: LocalWorkOrderEntity,
        type: String,
        payload: Any,
        change: (LocalWorkOrderEntity) -> LocalWorkOrderEntity,
    ): WorkOrderDto {
        val now = System.currentTimeMillis()
        // The base stays at the last synced status across chained actions. Example: an OPEN order
        // that is started, then completed before sync, keeps base OPEN.
        val base = if (row.syncState == SyncState.SYNCED) row.status else row.baseServerStatus
        val updated = change(row).copy(syncState = SyncState.PENDING, baseServerStatus = base, updatedLocallyAt = now)
        workOrderDao.upsert(updated)
        // The key "WO-<id>" puts work-order ops in the same outbox as tickets. SyncCoordinator
        // uses the prefix to route and parse them.
        pendingOpDao.insert(
            PendingTicketOpEntity(
                UUID.randomUUID().toString(), "WO-${row.woId}", type, wccGson.toJson(payload), now, 0, null,
                OpState.PENDING, row.status,
            ),
        )
        return updated.toDto()
    }
}
