/*
 * Shows the cached work orders and the one open in the detail screen, and sends start, complete
 * and photo actions to the repositories. The list follows the repository's flow from construction,
 * and a server refresh starts at the same time. Start and complete both pass through queue. It
 * runs the repository call in viewModelScope, updates the open detail if it is the same work
 * order, schedules a sync and then calls onSuccess. Any other failure goes to onError. Photo add
 * and remove go through launchPhotoAction, which reports problems in evidenceError.
 */
package com.example.wcc_companion_app.ui.workorders

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wcc_companion_app.ui.components.launchPhotoAction
import com.example.wcc_companion_app.data.local.entity.PendingMediaEntity
import com.example.wcc_companion_app.data.remote.models.PartConsumptionDto
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto
import com.example.wcc_companion_app.data.repository.EvidenceRepository
import com.example.wcc_companion_app.data.repository.WorkOrderCycleRepository
import com.example.wcc_companion_app.data.sync.SyncCoordinator
import com.example.wcc_companion_app.data.sync.SyncScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Work orders from the local cache; start and complete go through the outbox. */
@HiltViewModel
class WorkOrderViewModel @Inject constructor(
    private val workOrderRepo: WorkOrderCycleRepository,
    private val syncCoordinator: SyncCoordinator,
    private val evidenceRepo: EvidenceRepository,
    private val syncScheduler: SyncScheduler,
) : ViewModel() {

    /**
     * Eagerly starts collecting as soon as the view model is built and keeps collecting for its
     * whole life, so the list is current before any screen subscribes; it holds an empty list
     * until the repository's first emission.
     */
    val workOrders: StateFlow<List<WorkOrderDto>> = workOrderRepo.observeWorkOrders()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Holds null until fetchWorkOrderDetail finds a work order; only this class writes it.
     */
    private val _detail = MutableStateFlow<WorkOrderDto?>(null)

    /** The work order open in the detail screen, as last read. */
    val detail: StateFlow<WorkOrderDto?> = _detail.asStateFlow()

    /**
     * Starts the server refresh as soon as the view model exists, while workOrders already shows
     * what the cache holds.
     */
    init { loadWorkOrders() }

    fun loadWorkOrders() {
        // The refresh result is not read here; new rows reach the UI only through
        // observeWorkOrders.
        viewModelScope.launch { workOrderRepo.refreshFromServer() }
    }

    /** Reads one work order and makes it the open detail. */
    suspend fun fetchWorkOrderDetail(woId: Int): WorkOrderDto? =
        workOrderRepo.get(woId).also { if (it != null) _detail.value = it }

    /** Re-reads the open detail. */
    suspend fun refreshDetail() {
        // Does nothing when no detail is open; if the re-read returns null, fetchWorkOrderDetail
        // keeps the previous value.
        _detail.value?.let { fetchWorkOrderDetail(it.wo_id) }
    }

    /**
     * The callbacks run on viewModelScope's dispatcher after the local save, not after the server
     * has answered.
     */
    fun startWorkOrder(woId: Int, onSuccess: (WorkOrderDto) -> Unit, onError: (String) -> Unit) =
        queue(onSuccess, onError) { workOrderRepo.start(woId) }

    /**
     * The note and parts are passed unchanged to the repository; checking them is left to it.
     */
    fun completeWorkOrder(
        woId: Int,
        technicianNote: String,
        partUsed: List<PartConsumptionDto>,
        onSuccess: (WorkOrderDto) -> Unit,
        onError: (String) -> Unit,
    ) = queue(onSuccess, onError) { workOrderRepo.complete(woId, technicianNote, partUsed) }

    /** Saves the action locally and in the outbox, then asks for a sync. */
    private fun queue(
        onSuccess: (WorkOrderDto) -> Unit,
        onError: (String) -> Unit,
        action: suspend () -> WorkOrderDto,
    ) {
        // One coroutine per action, cancelled with the view model, so a callback never runs after
        // the view model is cleared.
        viewModelScope.launch {
            // The action is wrapped in a Result so that success and failure are handled in one
            // place below.
            val result = try {
                Result.success(action())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            result.onSuccess { wo ->
                if (_detail.value?.wo_id == wo.wo_id) _detail.value = wo
                // A sync is scheduled only after the action was stored locally; a failed action
                // schedules nothing.
                syncScheduler.schedule()
                // The detail is already updated when onSuccess runs, so the caller can read the
                // new state from detail straight away.
                onSuccess(wo)
            }.onFailure { onError(it.message ?: "Action could not be saved.") }
        }
    }

    /**
     * Builds the key from the same PARENT_TYPE and string id that addEvidence passes to add, so
     * newly added photos appear in this flow.
     */
    fun observeEvidence(woId: Int): Flow<List<PendingMediaEntity>> =
        evidenceRepo.observe(evidenceRepo.parentKey(PARENT_TYPE, woId.toString()))

    /** Why the last photo add/remove failed, if it did. */
    val evidenceError = MutableStateFlow<String?>(null)

    /**
     * Errors are reported through evidenceError, not thrown to the caller.
     */
    fun addEvidence(woId: Int, uri: Uri, mime: String) =
        evidence { evidenceRepo.add(PARENT_TYPE, woId.toString(), uri, mime) }

    /**
     * Takes the media row id, not the work order id.
     */
    fun removeEvidence(id: String) = evidence { evidenceRepo.remove(id) }

    /**
     * Add and remove share one error flow, so a later action's outcome can replace an earlier
     * message.
     */
    private fun evidence(action: suspend () -> Unit) = viewModelScope.launchPhotoAction(evidenceError, action)

    private companion object {
        // Photos are stored under this parent type; changing it would detach photos already saved
        // under the old key.
        const val PARENT_TYPE = "wo"
    }
}
