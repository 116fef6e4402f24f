/*
 * Local-first ticket actions. takeover, hold and closeout each rewrite the local ticket row at
 * once, marking it PENDING, and add one outbox op whose payload is the request JSON with
 * expected_status set to the status the row had. observeOpenTickets streams every ticket not
 * CLOSED, so a locally closed ticket vanishes before the server hears of it. refreshFromServer
 * pulls the open list into Room. SyncCoordinator later replays the ops in order and settles each
 * row.
 */
package com.example.wcc_companion_app.data.repository

import com.example.wcc_companion_app.data.local.dao.PartDao
import com.example.wcc_companion_app.data.local.dao.PendingOpDao
import com.example.wcc_companion_app.data.local.dao.TicketDao
import com.example.wcc_companion_app.data.local.entity.LocalTicketEntity
import com.example.wcc_companion_app.data.local.entity.OpState
import com.example.wcc_companion_app.data.local.entity.PendingTicketOpEntity
import com.example.wcc_companion_app.data.local.entity.ServerStatus
import com.example.wcc_companion_app.data.local.entity.SyncState
import com.example.wcc_companion_app.data.local.entity.toDto
import com.example.wcc_companion_app.data.local.entity.toEntity
import com.example.wcc_companion_app.data.local.entity.wccGson
import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.CloseoutRequest
import com.example.wcc_companion_app.data.remote.models.HoldRequest
import com.example.wcc_companion_app.data.remote.models.TakeoverRequest
import com.example.wcc_companion_app.data.remote.models.TicketDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Tickets, local first: each action changes the local row at once and queues one op for
 * SyncCoordinator (the caller then asks SyncScheduler.schedule()).
 */
@Singleton
class TicketCycleRepository @Inject constructor(
    private val ticketDao: TicketDao,
    private val pendingOpDao: PendingOpDao,
    private val partDao: PartDao,
    private val apiService: WccApiService,
    private val authRepository: AuthRepository,
) {
    fun observeOpenTickets(): Flow<List<TicketDto>> =
        ticketDao.observeAllExcept(ServerStatus.CLOSED).map { rows -> rows.map { it.toDto() } }

    /**
     * On failure the local rows stay as they were, and the result tells the caller whether the
     * server answered.
     */
    suspend fun refreshFromServer(): Boolean {
        val result = apiCall { apiService.getOpenTickets() }
        if (result.ok) ticketDao.replaceSynced(result.data.orEmpty().map { it.toEntity() })
        return result.ok
    }

    suspend fun takeover(ticket: TicketDto, request: TakeoverRequest) {
        // The technician's name comes from full_name, else username, else the ticket's existing
        // pic.
        val user = authRepository.currentUser
        queue(ticket, OpState.TAKEOVER, { request.copy(expected_status = it) }) {
            it.copy(status = ServerStatus.IN_PROGRESS, pic = user?.full_name ?: user?.username ?: it.pic)
        }
        // Stock drops only after the op is queued, and it matches the reservation
        // ReferenceCacheRepository subtracts again after each inventory pull.
        request.parts_used.forEach { partDao.adjustStock(it.part_id, -it.qty) }
    }

    suspend fun hold(ticket: TicketDto, reason: String) {
        queue(ticket, OpState.HOLD, { HoldRequest(it, reason) }) { it.copy(status = ServerStatus.HOLD) }
    }

    suspend fun closeout(ticket: TicketDto) {
        val user = authRepository.currentUser
        queue(ticket, OpState.CLOSEOUT, { CloseoutRequest(it) }) {
            // closedAt uses device time from nowText until the server's row replaces it.
            it.copy(status = ServerStatus.CLOSED, closedAt = nowText(), closedBy = user?.full_name ?: user?.username)
        }
    }

    /** payload gets the status the action starts from, which the server checks (409 if moved on). */
    private suspend fun queue(
        ticket: TicketDto,
        type: String,
        payload: (String?) -> Any,
        change: (LocalTicketEntity) -> LocalTicketEntity,
    ) {
        // A ticket not yet stored locally is built from the DTO, so actions work on tickets known
        // only from a screen.
        val row = ticketDao.get(ticket.ticket_id) ?: ticket.toEntity()
        val now = System.currentTimeMillis()
        // base is the server status before the first unsynced action. Example: SYNCED OPEN, then
        // takeover, gives base OPEN. A following hold keeps base OPEN, although its payload
        // expects IN_PROGRESS.
        val base = if (row.syncState == SyncState.SYNCED) row.status else row.baseServerStatus
        ticketDao.upsert(change(row).copy(syncState = SyncState.PENDING, baseServerStatus = base, updatedLocallyAt = now))
        // row.status is read before change is applied, so both the payload and the op's last field
        // hold the pre-action status.
        pendingOpDao.insert(
            PendingTicketOpEntity(
                UUID.randomUUID().toString(), row.ticketId, type, wccGson.toJson(payload(row.status)), now,
                0, null, OpState.PENDING, row.status,
            ),
        )
    }
}

/** Local time in the server's format, for fields set before the server answers. */
internal fun nowText(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
