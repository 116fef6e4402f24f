package com.example.wcc_companion_app.ui.history

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wcc_companion_app.R
import com.example.wcc_companion_app.data.local.dao.TicketDao
import com.example.wcc_companion_app.data.local.entity.toDto
import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.HistoryDataDto
import com.example.wcc_companion_app.data.repository.apiCall
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import javax.inject.Inject

enum class HistoryFilter(@StringRes val label: Int) { All(R.string.mine_all), Mine(R.string.mine_mine) }

/** The history rail: closed tickets and completed work orders, all or only the user's. */
@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val apiService: WccApiService,
    private val ticketDao: TicketDao,
) : ViewModel() {
    private val _history = MutableStateFlow(HistoryDataDto())
    val history: StateFlow<HistoryDataDto> = _history.asStateFlow()

    private val _filter = MutableStateFlow(HistoryFilter.All)
    val filter: StateFlow<HistoryFilter> = _filter.asStateFlow()

    private var loadJob: Job? = null

    init {
        loadHistory()
    }

    /** From the server; when it can't be reached, the closed tickets kept on this device. */
    fun loadHistory() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val outcome = apiCall { apiService.getHistory(mine = _filter.value == HistoryFilter.Mine) }
            _history.value = outcome.data.takeIf { outcome.ok }
                ?: HistoryDataDto(closed_tickets = ticketDao.observeClosed().first().map { it.toDto() })
        }
    }

    fun setFilter(filter: HistoryFilter) {
        _filter.value = filter
        loadHistory()
    }
}
