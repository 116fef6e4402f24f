/*
 * Serves the ticket screens. The open-ticket list and the parts list are observed from
 * repositories and held as eager StateFlows, and the constructor starts one server refresh.
 * Takeover, hold and closeout all go through queue, which runs the repository call in
 * viewModelScope and turns any exception other than cancellation into a message for onError; on
 * success it schedules a sync and then calls onDone. Comments skip that path and call the API
 * directly, and photo add and remove share one error flow that the screens display.
 */
package com.example.wcc_companion_app.ui.tickets

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wcc_companion_app.ui.components.launchPhotoAction
import com.example.wcc_companion_app.data.local.entity.PendingMediaEntity
import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.CommentDto
import com.example.wcc_companion_app.data.remote.models.CommentRequest
import com.example.wcc_companion_app.data.remote.models.InventoryPartDto
import com.example.wcc_companion_app.data.remote.models.TakeoverRequest
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.data.repository.AuthRepository
import com.example.wcc_companion_app.data.repository.EvidenceRepository
import com.example.wcc_companion_app.data.repository.ReferenceCacheRepository
import com.example.wcc_companion_app.data.repository.TicketCycleRepository
import com.example.wcc_companion_app.data.repository.apiCall
import com.example.wcc_companion_app.data.sync.SyncCoordinator
import com.example.wcc_companion_app.data.sync.SyncScheduler
import com.example.wcc_companion_app.ui.panels.TicketPriorityRank
import com.example.wcc_companion_app.ui.panels.TicketStatusRank
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Open tickets from the local cache, ticket actions through the outbox, comments straight to the server. */
@HiltViewModel
class TicketViewModel @Inject constructor(
    private val apiService: WccApiService,
    private val authRepository: AuthRepository,
    private val ticketRepo: TicketCycleRepository,
    private val referenceRepo: ReferenceCacheRepository,
    private val syncCoordinator: SyncCoordinator,
    private val evidenceRepo: EvidenceRepository,
    private val syncScheduler: SyncScheduler,
) : ViewModel() {

    /**
     * Sorted again on each emission, first by TicketStatusRank and then by TicketPriorityRank for
     * ties. Eagerly starts collecting at construction, and the value is an empty list until the
     * cache emits.
     */
    val openTickets: StateFlow<List<TicketDto>> = ticketRepo.observeOpenTickets()
        .map { it.sortedWith(compareBy(TicketStatusRank, TicketPriorityRank)) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val inventory: StateFlow<List<InventoryPartDto>> = referenceRepo.observeParts()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Runs once per view model instance, so screens show the cached rows first and then whatever
     * the refresh writes.
     */
    init { refresh() }

    /** Pulls open tickets and reference data (parts) from the server; onDone runs either way. */
    fun refresh(onDone: () -> Unit = {}) {
        viewModelScope.launch {
            try {
                // The two pulls run in sequence: if the ticket pull throws, the parts pull is
                // skipped, but the finally block still calls onDone.
                ticketRepo.refreshFromServer()
                referenceRepo.refreshAll()
            } finally {
                onDone()
            }
        }
    }

    fun takeover(ticket: TicketDto, request: TakeoverRequest, onDone: () -> Unit, onError: (String) -> Unit) =
        queue(onDone, onError) { ticketRepo.takeover(ticket, request) }

    fun hold(ticket: TicketDto, reason: String, onDone: () -> Unit, onError: (String) -> Unit) =
        queue(onDone, onError) { ticketRepo.hold(ticket, reason) }

    fun closeout(ticket: TicketDto, onDone: () -> Unit, onError: (String) -> Unit) =
        queue(onDone, onError) { ticketRepo.closeout(ticket) }

    /** Saves the action locally and in the outbox, then asks for a sync. */
    private fun queue(onDone: () -> Unit, onError: (String) -> Unit, action: suspend () -> Unit) {
        viewModelScope.launch {
            val error = try {
                action()
                null
            } catch (e: CancellationException) {
                // Rethrown so a cancelled scope ends the coroutine and is never reported to
                // onError as a failure.
                throw e
            } catch (e: Exception) {
                // An exception with no message falls back to this fixed text.
                e.message ?: "Action could not be saved."
            }
            if (error != null) {
                onError(error)
            } else {
                // Runs only on success, so a failed save never schedules a sync.
                syncScheduler.schedule()
                onDone()
            }
        }
    }

    /** Comments are not queued: they go to the server at once, and any failure is reported. */
    fun addComment(ticketId: String, body: String, onSuccess: () -> Unit, onError: (String) -> Unit) {
        viewModelScope.launch {
            val result = try {
                apiCall { apiService.addComment(ticketId, CommentRequest(body)) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A thrown call becomes a null result, which the branch below reports as offline.
                null
            }
            when {
                result?.ok == true -> onSuccess()
                // A thrown call and a result with code 0 both count as offline; any other result
                // that is not ok shows its own message.
                result == null || result.code == 0 -> onError("Offline \u2014 comment not sent.")
                else -> onError(result.message)
            }
        }
    }

    /** The ticket's comments from the server; empty when offline. */
    suspend fun loadComments(ticketId: String): List<CommentDto> = try {
        // A null data payload gives an empty list, just as a failure does, so callers cannot tell
        // "no comments" from "offline".
        apiCall { apiService.getComments(ticketId) }.data.orEmpty()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        emptyList()
    }

    /**
     * The key is built from PARENT_TYPE and the ticket id, the same pair addEvidence stores under,
     * so added photos appear in this flow.
     */
    fun observeEvidence(ticketId: String): Flow<List<PendingMediaEntity>> =
        evidenceRepo.observe(evidenceRepo.parentKey(PARENT_TYPE, ticketId))

    /** Why the last photo add/remove failed, if it did. */
    val evidenceError = MutableStateFlow<String?>(null)

    fun addEvidence(ticketId: String, uri: Uri, mime: String) =
        evidence { evidenceRepo.add(PARENT_TYPE, ticketId, uri, mime) }

    fun removeEvidence(id: String) = evidence { evidenceRepo.remove(id) }

    /**
     * Each photo action is handed this shared error flow together with the action to run.
     */
    private fun evidence(action: suspend () -> Unit) = viewModelScope.launchPhotoAction(evidenceError, action)

    private companion object {
        // Used both for the lookup key and in the add call, so the two always agree.
        const val PARENT_TYPE = "ticket"
    }
}
