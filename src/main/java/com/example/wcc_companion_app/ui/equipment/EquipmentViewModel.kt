package com.example.wcc_companion_app.ui.equipment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.EquipmentDto
import com.example.wcc_companion_app.data.repository.ReferenceCacheRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The equipment rail: the cached equipment, refreshed from the server, and its text filter. */
@HiltViewModel
class EquipmentViewModel @Inject constructor(
    private val apiService: WccApiService,
    private val referenceRepo: ReferenceCacheRepository,
) : ViewModel() {
    val equipment: StateFlow<List<EquipmentDto>> =
        referenceRepo.observeEquipment().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _filter = MutableStateFlow("")
    val filter: StateFlow<String> = _filter.asStateFlow()

    val filtered: StateFlow<List<EquipmentDto>> = combine(equipment, _filter) { list, q ->
        list.filter { matchesQuery(q, it.equip_name, it.asset_uuid, it.category, it.line_name, it.station_name) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    init {
        refresh()
    }

    fun setFilter(query: String) {
        _filter.value = query
    }

    fun refresh() {
        viewModelScope.launch { referenceRepo.refreshAll() }
    }
}
