package com.example.wcc_companion_app.ui.inventory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wcc_companion_app.data.remote.models.InventoryPartDto
import com.example.wcc_companion_app.data.repository.ReferenceCacheRepository
import com.example.wcc_companion_app.ui.equipment.matchesQuery
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

/** The inventory rail: cached parts (stock net of queued actions' reservations) and a text filter. */
@HiltViewModel
class InventoryViewModel @Inject constructor(
    private val referenceRepo: ReferenceCacheRepository,
) : ViewModel() {
    val parts: StateFlow<List<InventoryPartDto>> =
        referenceRepo.observeParts().stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val _filter = MutableStateFlow("")
    val filter: StateFlow<String> = _filter.asStateFlow()

    val filtered: StateFlow<List<InventoryPartDto>> = combine(parts, _filter) { list, q ->
        list.filter { matchesQuery(q, it.part_name, it.internal_code, it.oem_part_number, it.bin_code) }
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
