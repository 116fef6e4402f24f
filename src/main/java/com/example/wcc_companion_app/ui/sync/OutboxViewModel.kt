/*
 * Exposes the two outbox tables as StateFlows for the outbox sheet. Each DAO's observeAll flow is
 * shared in viewModelScope with Eagerly, so collection starts when the view model is built and
 * runs until it is cleared. Readers see an empty list until the first emission.
 */
package com.example.wcc_companion_app.ui.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wcc_companion_app.data.local.dao.PendingMediaDao
import com.example.wcc_companion_app.data.local.dao.PendingOpDao
import com.example.wcc_companion_app.data.local.entity.PendingMediaEntity
import com.example.wcc_companion_app.data.local.entity.PendingTicketOpEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import javax.inject.Inject

/** The outbox: queued actions and photos that have not reached the server yet. */
@HiltViewModel
class OutboxViewModel @Inject constructor(
    pendingOpDao: PendingOpDao,
    pendingMediaDao: PendingMediaDao,
) : ViewModel() {
    /**
     * The two flows are independent, so one list may update before the other.
     */
    val ops: StateFlow<List<PendingTicketOpEntity>> =
        pendingOpDao.observeAll().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val media: StateFlow<List<PendingMediaEntity>> =
        pendingMediaDao.observeAll().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
}
