package com.example.wcc_companion_app.ui.shell

import androidx.compose.runtime.MutableState
import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.FactoryHealthDto
import com.example.wcc_companion_app.data.remote.models.ToolingDto
import com.example.wcc_companion_app.data.repository.apiCall

/**
 * Loads the toolings rail: the server's list marks the table online; an "error" answer (the
 * table offline, HTTP 503) empties the rail and marks it offline; an unreachable server keeps both.
 */
suspend fun loadToolingsRail(
    apiService: WccApiService,
    toolings: MutableState<List<ToolingDto>>,
    toolingsTableOnline: MutableState<Boolean>,
) {
    val outcome = apiCall { apiService.getToolings() }
    when {
        outcome.ok -> {
            toolings.value = outcome.data.orEmpty()
            toolingsTableOnline.value = true
        }
        outcome.code == 0 -> Unit
        else -> {
            toolings.value = emptyList()
            toolingsTableOnline.value = false
        }
    }
}

/** Loads the factory health line; on any failure the last value stays, marked stale. */
suspend fun loadFactoryHealth(
    apiService: WccApiService,
    factoryHealth: MutableState<FactoryHealthDto?>,
    factoryHealthStale: MutableState<Boolean>,
) {
    val outcome = apiCall { apiService.getFactoryHealth() }
    if (outcome.ok && outcome.data != null) factoryHealth.value = outcome.data
    factoryHealthStale.value = !(outcome.ok && outcome.data != null)
}
