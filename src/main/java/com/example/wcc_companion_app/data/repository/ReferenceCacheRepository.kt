/*
 * Caches the server's equipment, parts and toolings in Room and exposes them as DTO flows for the
 * UI. refreshAll pulls all three lists under one mutex and replaces each table only when its own
 * call succeeded. Part stock is stored minus what queued takeovers and work-order completions
 * reserve, so local stock matches what the device has already promised. clearAll empties the three
 * tables on logout.
 */
package com.example.wcc_companion_app.data.repository

import com.example.wcc_companion_app.data.local.dao.EquipmentDao
import com.example.wcc_companion_app.data.local.dao.PartDao
import com.example.wcc_companion_app.data.local.dao.PendingOpDao
import com.example.wcc_companion_app.data.local.dao.ToolingDao
import com.example.wcc_companion_app.data.local.entity.OpState
import com.example.wcc_companion_app.data.local.entity.toDto
import com.example.wcc_companion_app.data.local.entity.toEntity
import com.example.wcc_companion_app.data.local.entity.wccGson
import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.CompleteWorkOrderRequest
import com.example.wcc_companion_app.data.remote.models.EquipmentDto
import com.example.wcc_companion_app.data.remote.models.InventoryPartDto
import com.example.wcc_companion_app.data.remote.models.TakeoverRequest
import com.example.wcc_companion_app.data.remote.models.ToolingDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject
import javax.inject.Singleton

/** Cached equipment, parts and toolings; parts are stored net of what queued actions use. */
@Singleton
class ReferenceCacheRepository @Inject constructor(
    private val equipmentDao: EquipmentDao,
    private val partDao: PartDao,
    private val toolingDao: ToolingDao,
    private val pendingOpDao: PendingOpDao,
    private val apiService: WccApiService,
) {
    /**
     * Each emission maps the Room rows to DTOs again.
     */
    fun observeEquipment(): Flow<List<EquipmentDto>> = equipmentDao.observeAll().map { rows -> rows.map { it.toDto() } }

    fun observeParts(): Flow<List<InventoryPartDto>> = partDao.observeAll().map { rows -> rows.map { it.toDto() } }

    fun observeToolings(): Flow<List<ToolingDto>> = toolingDao.observeAll().map { rows -> rows.map { it.toDto() } }

    private val pullLock = Mutex()
    @Volatile private var pullsBegun = 0
    private var lastPullOk = false

    /**
     * True when all three answered; "Toolings table offline" counts as an answer and keeps the cache.
     * Callers that ask while a pull runs wait for it, then share one pull that begins after it.
     */
    suspend fun refreshAll(): Boolean {
        // Example: pull A runs and pullsBegun is 1. B and C ask meanwhile and both record asked=1.
        // After A, B finds 1 > 1 false, so it starts pull 2. C then finds 2 > 1 true and returns
        // B's result.
        val asked = pullsBegun
        return pullLock.withLock {
            if (pullsBegun > asked) lastPullOk else { pullsBegun++; pull().also { lastPullOk = it } }
        }
    }

    private suspend fun pull(): Boolean {
        val now = System.currentTimeMillis()
        val equipment = apiCall { apiService.getEquipment() }
        // A failed call leaves the cached rows in place. An ok answer with null data empties the
        // table.
        if (equipment.ok) equipmentDao.replaceAll(equipment.data.orEmpty().map { it.toEntity(now) })
        val parts = apiCall { apiService.getInventory() }
        // Reservations are computed just before the write, from the outbox as it stands at that
        // moment.
        if (parts.ok) partDao.replaceAllWithReservations(parts.data.orEmpty().map { it.toEntity(now) }, reservedParts())
        val toolings = apiCall { apiService.getToolings() }
        if (toolings.ok) toolingDao.replaceAll(toolings.data.orEmpty().map { it.toEntity(now) })
        // Toolings count as answered for any code but 0. A 503 keeps the old toolings and still
        // returns true, while an unreached server returns false.
        return equipment.ok && parts.ok && toolings.code != 0
    }

    /**
     * The three tables are cleared one after another with no lock against a concurrent pull.
     * SyncCoordinator.clearLocalData calls this while holding its own mutex.
     */
    suspend fun clearAll() {
        equipmentDao.clearAll()
        partDao.clearAll()
        toolingDao.clearAll()
    }

    /** Part id -> quantity that queued (not conflicted) takeovers and completions will consume. */
    private suspend fun reservedParts(): Map<Int, Int> =
        pendingOpDao.getByStatus(OpState.PENDING).flatMap { op ->
            when (op.type) {
                // Only PENDING ops are read, so CONFLICT ops reserve nothing. Example: two ops
                // using part 5, qty 2 and 3, give {5: 5}.
                OpState.TAKEOVER -> wccGson.fromJson(op.payloadJson, TakeoverRequest::class.java).parts_used
                OpState.WO_COMPLETE -> wccGson.fromJson(op.payloadJson, CompleteWorkOrderRequest::class.java).part_used
                else -> emptyList()
            }
        }.groupBy { it.part_id }.mapValues { (_, uses) -> uses.sumOf { it.qty } }
}
