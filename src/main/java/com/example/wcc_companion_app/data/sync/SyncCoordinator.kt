/*
 * Drives one sync pass under a mutex. It first pushes outbox ops in order, then uploads photos,
 * then pulls tickets, work orders and reference data. Ops for the same ticket or work order stay
 * in sequence: a failure or conflict on one key skips its later ops, and code 0 stops the pass.
 * The outcome goes out as a SyncUiEvent, and the UI reads pendingCount, isSyncing and hasConflict.
 * clearLocalData takes the same mutex, so a logout wipe never interleaves with a sync.
 */
package com.example.wcc_companion_app.data.sync

import com.example.wcc_companion_app.data.local.dao.PendingMediaDao
import com.example.wcc_companion_app.data.local.dao.PendingOpDao
import com.example.wcc_companion_app.data.local.dao.TicketDao
import com.example.wcc_companion_app.data.local.dao.WorkOrderDao
import com.example.wcc_companion_app.data.local.entity.OpState
import com.example.wcc_companion_app.data.local.entity.PendingTicketOpEntity
import com.example.wcc_companion_app.data.local.entity.SyncState
import com.example.wcc_companion_app.data.local.entity.toEntity
import com.example.wcc_companion_app.data.local.entity.wccGson
import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.CloseoutRequest
import com.example.wcc_companion_app.data.remote.models.CompleteWorkOrderRequest
import com.example.wcc_companion_app.data.remote.models.HoldRequest
import com.example.wcc_companion_app.data.remote.models.StartWorkOrderRequest
import com.example.wcc_companion_app.data.remote.models.TakeoverRequest
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto
import com.example.wcc_companion_app.data.repository.ApiOutcome
import com.example.wcc_companion_app.data.repository.AuthRepository
import com.example.wcc_companion_app.data.repository.EvidenceRepository
import com.example.wcc_companion_app.data.repository.ReferenceCacheRepository
import com.example.wcc_companion_app.data.repository.TicketCycleRepository
import com.example.wcc_companion_app.data.repository.WorkOrderCycleRepository
import com.example.wcc_companion_app.data.repository.apiCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Pushes the outbox (oldest first), uploads photos, then pulls tickets, work orders and
 * reference data. One run at a time.
 */
@Singleton
class SyncCoordinator @Inject constructor(
    private val ticketRepo: TicketCycleRepository,
    private val workOrderRepo: WorkOrderCycleRepository,
    private val referenceRepo: ReferenceCacheRepository,
    private val evidenceRepo: EvidenceRepository,
    private val pendingOpDao: PendingOpDao,
    private val pendingMediaDao: PendingMediaDao,
    private val ticketDao: TicketDao,
    private val workOrderDao: WorkOrderDao,
    private val apiService: WccApiService,
    private val authRepository: AuthRepository,
    private val networkMonitor: NetworkMonitor,
    private val syncScheduler: SyncScheduler,
) {
    /**
     * The buffer of 16 lets emit return without waiting on slow collectors. With no collector at
     * all, events are dropped.
     */
    private val _events = MutableSharedFlow<SyncUiEvent>(extraBufferCapacity = 16)
    val events: SharedFlow<SyncUiEvent> = _events.asSharedFlow()

    /** Queued actions plus photos not yet uploaded. */
    val pendingCount: Flow<Int> =
        combine(pendingOpDao.observeCount(), pendingMediaDao.observeNotUploadedCount()) { ops, media -> ops + media }

    private val _isSyncing = MutableStateFlow(false)
    val isSyncing: StateFlow<Boolean> = _isSyncing.asStateFlow()

    val hasConflict: Flow<Boolean> = pendingOpDao.observeCountByStatus(OpState.CONFLICT).map { it > 0 }

    /**
     * Shared by syncNow and clearLocalData.
     */
    private val mutex = Mutex()

    /** Returns whether the server was reached. userInitiated: on failure, also leave a background retry. */
    suspend fun syncNow(userInitiated: Boolean): Boolean = mutex.withLock {
        _isSyncing.value = true
        try {
            // Without a server URL or a network, nothing is sent. reached stays false, so a
            // background worker retries.
            var error = when {
                authRepository.serverUrl == null -> "No server set"
                !networkMonitor.isOnline.value -> "Offline \u2014 no network"
                else -> null
            }
            var reached = false
            var pushed = 0
            if (error == null) {
                // Keys whose op failed or conflicted this pass. Their later ops wait, so a hold
                // never reaches the server before its takeover.
                val blocked = mutableSetOf<String>()
                var unreached = false
                for (op in pendingOpDao.getByStatus(OpState.PENDING)) {
                    if (op.ticketId in blocked) continue
                    val result = send(op)
                    when {
                        result.ok -> {
                            // The op is deleted before takeServerRow, so that check no longer
                            // counts this op.
                            pendingOpDao.delete(op.opId)
                            takeServerRow(op.ticketId, result.data)
                            pushed++
                        }
                        result.code == 409 -> {
                            markConflict(op, result.message)
                            blocked += op.ticketId
                        }
                        else -> {
                            // An HTTP error blocks only this key. Code 0 also ends the loop,
                            // leaving every later op pending.
                            pendingOpDao.update(op.copy(retryCount = op.retryCount + 1, lastError = result.message))
                            blocked += op.ticketId
                            error = result.message
                            unreached = result.code == 0
                        }
                    }
                    if (unreached) break
                }
                // Photos and pulls run only if no push hit code 0. The infix and evaluates all
                // three refreshes even when one fails.
                if (!unreached) {
                    if (!evidenceRepo.uploadPending()) error = error ?: "Some photos did not upload"
                    reached = ticketRepo.refreshFromServer() and workOrderRepo.refreshFromServer() and
                        referenceRepo.refreshAll()
                }
                // An earlier error message takes precedence over this one.
                if (!reached) error = error ?: "Server unreachable"
            }
            // The count is read after the pulls, so the event reports what still waits.
            val pending = pendingCount.first()
            if (error != null) {
                _events.emit(SyncUiEvent.Failed(error, pending))
                // A user-started sync that failed leaves a background retry only when something is
                // still pending.
                if (userInitiated && pending > 0) syncScheduler.schedule()
            } else {
                _events.emit(SyncUiEvent.Synced(pushed))
            }
            // The return value is true only when every pull answered, even if some ops or photos
            // failed.
            reached
        } finally {
            _isSyncing.value = false
        }
    }

    /** Empties all seven tables and the stored photos (log out). */
    /** Waits for a running sync, so its pulls can't refill the tables after they are emptied. */
    suspend fun clearLocalData() = mutex.withLock {
        pendingOpDao.clearAll()
        pendingMediaDao.clearAll()
        ticketDao.clearAll()
        workOrderDao.clearAll()
        referenceRepo.clearAll()
        evidenceRepo.clearFiles()
    }

    /**
     * An unknown type throws out of syncNow. The finally block still resets isSyncing.
     */
    private suspend fun send(op: PendingTicketOpEntity): ApiOutcome<out Any> {
        val body = op.payloadJson
        return when (op.type) {
            OpState.TAKEOVER -> apiCall { apiService.takeoverTicket(op.ticketId, wccGson.fromJson(body, TakeoverRequest::class.java)) }
            OpState.HOLD -> apiCall { apiService.holdTicket(op.ticketId, wccGson.fromJson(body, HoldRequest::class.java)) }
            OpState.CLOSEOUT -> apiCall { apiService.closeoutTicket(op.ticketId, wccGson.fromJson(body, CloseoutRequest::class.java)) }
            OpState.WO_START -> apiCall { apiService.startWorkOrder(woId(op), wccGson.fromJson(body, StartWorkOrderRequest::class.java)) }
            OpState.WO_COMPLETE -> apiCall {
                apiService.completeWorkOrder(woId(op), wccGson.fromJson(body, CompleteWorkOrderRequest::class.java))
            }
            else -> throw IllegalStateException("Unknown outbox action ${op.type}")
        }
    }

    /** The server's answer becomes the local row once no later action on it waits. */
    private suspend fun takeServerRow(key: String, data: Any?) {
        // Example: takeover and hold are queued for T-1. When the takeover succeeds, the hold
        // still counts, so the local row keeps its pending state until the hold's own answer
        // arrives.
        if (pendingOpDao.countFor(key) > 0) return
        // Answers whose data is neither DTO, such as null, leave the local row untouched.
        when (data) {
            is TicketDto -> ticketDao.upsert(data.toEntity())
            is WorkOrderDto -> workOrderDao.upsert(data.toEntity())
        }
    }

    /** HTTP 409: the op stays in the outbox as CONFLICT (not retried by itself), the row shows why. */
    private suspend fun markConflict(op: PendingTicketOpEntity, message: String) {
        // CONFLICT ops drop out of getByStatus(PENDING), so they are never sent again and stop
        // reserving stock.
        pendingOpDao.update(op.copy(status = OpState.CONFLICT, lastError = message))
        if (op.ticketId.startsWith(WO_PREFIX)) {
            workOrderDao.markSyncState(woId(op), SyncState.CONFLICT, message)
        } else {
            ticketDao.markSyncState(op.ticketId, SyncState.CONFLICT, message)
        }
        _events.emit(SyncUiEvent.Conflict(message))
    }

    /**
     * For example, "WO-12" gives 12. A key with non-numeric text after the prefix throws
     * NumberFormatException.
     */
    private fun woId(op: PendingTicketOpEntity) = op.ticketId.removePrefix(WO_PREFIX).toInt()

    private companion object {
        const val WO_PREFIX = "WO-"
    }
}
