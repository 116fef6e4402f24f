/*
 * Forces a sync, then reloads work orders, history, the tooling rail and factory health in that
 * order, and finally reports the sync outcome in a snackbar. The caller passes in Compose state
 * holders, which the two load helpers write into.
 */
package com.example.wcc_companion_app.ui.shell

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState

import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.FactoryHealthDto
import com.example.wcc_companion_app.data.remote.models.ToolingDto
import com.example.wcc_companion_app.data.sync.SyncCoordinator
import com.example.wcc_companion_app.ui.history.HistoryViewModel
import com.example.wcc_companion_app.ui.workorders.WorkOrderViewModel

internal suspend fun resyncWorkshop(
    syncCoordinator: SyncCoordinator,
    workOrderViewModel: WorkOrderViewModel,
    historyViewModel: HistoryViewModel,
    snackbarHostState: SnackbarHostState,
    apiService: WccApiService,
    toolings: MutableState<List<ToolingDto>>,
    toolingsTableOnline: MutableState<Boolean>,
    factoryHealth: MutableState<FactoryHealthDto?>,
    factoryHealthStale: MutableState<Boolean>,
) {
    // Only this forced sync's result picks the message; the loads that follow don't change it.
    val synced = syncCoordinator.syncNow(true)
    workOrderViewModel.loadWorkOrders()
    historyViewModel.loadHistory()
    loadToolingsRail(apiService, toolings, toolingsTableOnline)
    loadFactoryHealth(apiService, factoryHealth, factoryHealthStale)
    // Example: if syncNow returns false, every load still runs and the snackbar shows the offline
    // message.
    val msg = if (synced) {
        "Workshop data refreshed"
    } else {
        "Offline \u2014 server unreachable"
    }
    snackbarHostState.showSnackbar(msg)
}
