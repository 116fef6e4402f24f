package com.example.wcc_companion_app.ui.shell

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.ConfirmationNumber
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.Handyman
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.Outbox
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PrecisionManufacturing
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.viewmodel.compose.viewModel
import com.example.wcc_companion_app.R
import com.example.wcc_companion_app.data.locale.LocaleController
import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.EquipmentDto
import com.example.wcc_companion_app.data.remote.models.FactoryHealthDto
import com.example.wcc_companion_app.data.remote.models.InventoryPartDto
import com.example.wcc_companion_app.data.remote.models.ScanLookupDataDto
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.data.remote.models.ToolingDto
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto
import com.example.wcc_companion_app.data.repository.AuthRepository
import com.example.wcc_companion_app.data.sync.NetworkMonitor
import com.example.wcc_companion_app.data.sync.SyncCoordinator
import com.example.wcc_companion_app.ui.components.LanguagePickerDialog
import com.example.wcc_companion_app.ui.components.MmmCategoryData
import com.example.wcc_companion_app.ui.components.MmmDepthInitializer
import com.example.wcc_companion_app.ui.components.MmmDepthShiftAction
import com.example.wcc_companion_app.ui.components.MmmItemData
import com.example.wcc_companion_app.ui.components.MmmLayout
import com.example.wcc_companion_app.ui.components.MmmLayoutSetCategoryDepth
import com.example.wcc_companion_app.ui.components.MmmSetDepthCategory
import com.example.wcc_companion_app.ui.components.NavDepth
import com.example.wcc_companion_app.ui.components.OrbiterAction
import com.example.wcc_companion_app.ui.components.OrbiterMenu
import com.example.wcc_companion_app.ui.components.RailFilterDomain
import com.example.wcc_companion_app.ui.components.WccWaveBackground
import com.example.wcc_companion_app.ui.equipment.EquipmentCard
import com.example.wcc_companion_app.ui.equipment.EquipmentDetailCard
import com.example.wcc_companion_app.ui.equipment.EquipmentViewModel
import com.example.wcc_companion_app.ui.equipment.RailFilterField
import com.example.wcc_companion_app.ui.history.HistoryFilterRow
import com.example.wcc_companion_app.ui.history.HistoryTicketCard
import com.example.wcc_companion_app.ui.history.HistoryTicketDetailCard
import com.example.wcc_companion_app.ui.history.HistoryViewModel
import com.example.wcc_companion_app.ui.history.HistoryWorkOrderCard
import com.example.wcc_companion_app.ui.history.HistoryWorkOrderDetailCard
import com.example.wcc_companion_app.ui.inventory.InventoryViewModel
import com.example.wcc_companion_app.ui.inventory.PartCard
import com.example.wcc_companion_app.ui.inventory.PartDetailCard
import com.example.wcc_companion_app.ui.panels.PanelEdge
import com.example.wcc_companion_app.ui.panels.SearchPanel
import com.example.wcc_companion_app.ui.profile.ProfileViewModel
import com.example.wcc_companion_app.ui.profile.UserProfileView
import com.example.wcc_companion_app.ui.scan.ScanResultModal
import com.example.wcc_companion_app.ui.scan.ScannerScreen
import com.example.wcc_companion_app.ui.sync.OutboxSheet
import com.example.wcc_companion_app.ui.sync.OutboxViewModel
import com.example.wcc_companion_app.ui.theme.WccError
import com.example.wcc_companion_app.ui.theme.WccTheme
import com.example.wcc_companion_app.ui.tickets.TicketCard
import com.example.wcc_companion_app.ui.tickets.TicketCloseoutDialog
import com.example.wcc_companion_app.ui.tickets.TicketHoldDialog
import com.example.wcc_companion_app.ui.tickets.TicketTakeoverScreen
import com.example.wcc_companion_app.ui.tickets.TicketViewModel
import com.example.wcc_companion_app.ui.toolings.ToolingCard
import com.example.wcc_companion_app.ui.toolings.ToolingDetailCard
import com.example.wcc_companion_app.ui.toolings.ToolingPlaceholder
import com.example.wcc_companion_app.ui.toolings.ToolingPlaceholderCard
import com.example.wcc_companion_app.ui.toolings.filterToolings
import com.example.wcc_companion_app.ui.workorders.WorkOrderCard
import com.example.wcc_companion_app.ui.workorders.WorkOrderDetailScreen
import com.example.wcc_companion_app.ui.workorders.WorkOrderViewModel
import kotlinx.coroutines.launch

/** Item ids of the history rail carry this prefix, so a selected ticket / WO opens its history card. */
private const val HISTORY = "history:"
private const val TOOLINGS_OFFLINE_NOTE = "Toolings table offline on the plant server"

/**
 * The workshop floor after login: the rails in the Mmm layout, the side screens (profile, My
 * Shift, search), the action screens and detail cards over it, the orbiter, the sync badge and
 * the snackbars. The view models come from the activity's (Hilt) view-model factory.
 */
@Composable
fun FloorShell(
    authRepository: AuthRepository,
    apiService: WccApiService,
    syncCoordinator: SyncCoordinator,
    localeController: LocaleController,
    onLogout: () -> Unit,
    networkMonitor: NetworkMonitor? = null,
) {
    val context = LocalContext.current
    val monitor = networkMonitor ?: remember { NetworkMonitor(context.applicationContext, authRepository) }
    val ticketVm: TicketViewModel = viewModel()
    val woVm: WorkOrderViewModel = viewModel()
    val equipmentVm: EquipmentViewModel = viewModel()
    val inventoryVm: InventoryViewModel = viewModel()
    val historyVm: HistoryViewModel = viewModel()
    val profileVm: ProfileViewModel = viewModel()
    val outboxVm: OutboxViewModel = viewModel()

    val scope = rememberCoroutineScope()
    val snackbar = remember { SnackbarHostState() }
    val overlays = remember { FloorOverlayState() }
    val depth = remember { MmmDepthInitializer() }
    val focusedCategory = remember { mutableIntStateOf(0) }
    val scanResult = remember { mutableStateOf<ScanLookupDataDto?>(null) }
    val showQuitDialog = remember { mutableStateOf(false) }
    val showLanguagePicker = remember { mutableStateOf(false) }
    val isDark = rememberSaveable { mutableStateOf(true) }
    val toolings = remember { mutableStateOf<List<ToolingDto>>(emptyList()) }
    val toolingsTableOnline = remember { mutableStateOf(true) }
    val toolingFilter = remember { mutableStateOf("") }
    val factoryHealth = remember { mutableStateOf<FactoryHealthDto?>(null) }
    val factoryHealthStale = remember { mutableStateOf(false) }
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE

    val tickets by ticketVm.openTickets.collectAsState()
    val workOrders by woVm.workOrders.collectAsState()
    val equipment by equipmentVm.filtered.collectAsState()
    val equipmentFilter by equipmentVm.filter.collectAsState()
    val parts by inventoryVm.filtered.collectAsState()
    val allParts by inventoryVm.parts.collectAsState()
    val partFilter by inventoryVm.filter.collectAsState()
    val history by historyVm.history.collectAsState()
    val historyFilter by historyVm.filter.collectAsState()
    val user by profileVm.user.collectAsState()
    val profileOffline by profileVm.offline.collectAsState()
    val locale by localeController.current.collectAsState()

    val resync: () -> Unit = {
        scope.launch {
            resyncWorkshop(
                syncCoordinator, woVm, historyVm, snackbar, apiService,
                toolings, toolingsTableOnline, factoryHealth, factoryHealthStale,
            )
        }
    }
    val logout: () -> Unit = { scope.launch { logoutCleanup(syncCoordinator, authRepository, onLogout) } }
    val reloadToolings: () -> Unit = { scope.launch { loadToolingsRail(apiService, toolings, toolingsTableOnline) } }

    LaunchedEffect(Unit) {
        profileVm.load()
        historyVm.loadHistory()
        reloadToolings()
        launch { loadFactoryHealth(apiService, factoryHealth, factoryHealthStale) }
        syncCoordinator.syncNow(false)
    }
    LaunchedEffect(Unit) { syncCoordinator.events.collect(SyncEventCollector(snackbar, overlays, resync)) }

    BackHandler {
        when {
            overlays.showEquipScanner -> overlays.showEquipScanner = false
            scanResult.value != null -> scanResult.value = null
            depth.value == NavDepth.ITEM -> MmmLayoutSetCategoryDepth(depth)()
            depth.value != NavDepth.CATEGORY -> MmmSetDepthCategory(depth)()
            else -> showQuitDialog.value = true
        }
    }

    val categories = listOf(
        MmmCategoryData(
            "tickets", stringResource(R.string.rail_tickets), stringResource(R.string.rail_tickets_desc),
            Icons.Default.ConfirmationNumber, tickets.map { MmmItemData(it.ticket_id, it.ticket_id, it.fault_desc, it) },
        ),
        MmmCategoryData(
            "work_orders", stringResource(R.string.rail_work_orders), stringResource(R.string.rail_work_orders_desc),
            Icons.Default.Build, workOrders.map { MmmItemData("wo:${it.wo_id}", "WO-${it.wo_id}", it.title, it) },
        ),
        MmmCategoryData(
            "equipment", stringResource(R.string.rail_equipment), stringResource(R.string.rail_equipment_desc),
            Icons.Default.PrecisionManufacturing, equipment.map { MmmItemData("eq:${it.equip_id}", it.equip_name, it.category, it) },
        ),
        MmmCategoryData(
            "inventory", stringResource(R.string.rail_inventory), stringResource(R.string.rail_inventory_desc),
            Icons.Default.Inventory2, parts.map { MmmItemData("part:${it.part_id}", it.part_name, it.internal_code, it) },
        ),
        MmmCategoryData(
            "toolings", stringResource(R.string.rail_toolings), stringResource(R.string.rail_toolings_desc),
            Icons.Default.Handyman,
            if (!toolingsTableOnline.value) {
                val placeholder = ToolingPlaceholder()
                listOf(MmmItemData(placeholder.id, "Toolings", TOOLINGS_OFFLINE_NOTE, placeholder))
            } else {
                filterToolings(toolings.value, toolingFilter.value)
                    .map { MmmItemData("tool:${it.tooling_id}", it.tooling_name ?: "Tooling", it.tooling_code, it) }
            },
        ),
        MmmCategoryData(
            "history", stringResource(R.string.rail_history), stringResource(R.string.rail_history_desc),
            Icons.Default.History,
            history.closed_tickets.map { MmmItemData("${HISTORY}t:${it.ticket_id}", it.ticket_id, it.fault_desc, it) } +
                history.completed_work_orders.map { MmmItemData("${HISTORY}wo:${it.wo_id}", "WO-${it.wo_id}", it.title, it) },
        ),
    )
    val focusedId = categories.getOrNull(focusedCategory.intValue)?.id

    val onItemSelected: (MmmItemData) -> Unit = { item ->
        val inHistory = item.id.startsWith(HISTORY)
        when (val p = item.payload) {
            is TicketDto -> if (inHistory) HistoryEventSelector(overlays)(p) else TakeoverTicketSetter(overlays)(p)
            is WorkOrderDto -> if (inHistory) HistoryWorkOrderSelector(overlays)(p) else ActiveWorkOrderSetter(overlays)(p)
            is EquipmentDto -> EquipmentSelector(overlays)(p)
            is InventoryPartDto -> PartSelector(overlays)(p)
            is ToolingDto -> ToolingSelector(overlays)(p)
            is ToolingPlaceholder -> reloadToolings()
        }
    }
    val onRefresh: () -> Unit = {
        when (focusedId) {
            "tickets" -> ticketVm.refresh()
            "work_orders" -> woVm.loadWorkOrders()
            "equipment" -> equipmentVm.refresh()
            "inventory" -> inventoryVm.refresh()
            "toolings" -> reloadToolings()
            else -> historyVm.loadHistory()
        }
    }
    val itemContent: @Composable (MmmCategoryData, MmmItemData, Boolean) -> Unit = { _, item, focused ->
        val inHistory = item.id.startsWith(HISTORY)
        when (val p = item.payload) {
            is TicketDto -> if (inHistory) HistoryTicketCard(p, focused) else TicketCard(
                p, focused, isLandscape, TakeoverTicketSetter(overlays), HoldTicketSetter(overlays), CloseoutTicketSetter(overlays),
            )
            is WorkOrderDto -> if (inHistory) HistoryWorkOrderCard(p, focused) else WorkOrderCard(p, focused, isLandscape)
            is EquipmentDto -> EquipmentCard(p, focused, isLandscape)
            is InventoryPartDto -> PartCard(p, focused, isLandscape)
            is ToolingDto -> ToolingCard(p, focused, isLandscape)
            is ToolingPlaceholder -> ToolingPlaceholderCard(TOOLINGS_OFFLINE_NOTE)
        }
    }
    val orbiterActions = listOf(
        OrbiterAction(Icons.Default.QrCodeScanner, "Scan", ScannerOpener(overlays)),
        OrbiterAction(Icons.Default.Sync, "Resync", resync),
        OrbiterAction(Icons.Default.Outbox, "Outbox", { overlays.showOutboxSheet = true }),
        OrbiterAction(Icons.Default.Language, stringResource(R.string.cd_language), { showLanguagePicker.value = true }),
        OrbiterAction(
            if (isDark.value) Icons.Default.LightMode else Icons.Default.DarkMode,
            stringResource(R.string.cd_theme), { isDark.value = !isDark.value },
        ),
        OrbiterAction(Icons.AutoMirrored.Filled.Logout, "Log out", logout, WccError),
    )

    WccTheme(darkTheme = isDark.value) {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
            Box(Modifier.fillMaxSize()) {
                WccWaveBackground(isDark.value)
                Column(Modifier.fillMaxSize()) {
                    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                        SyncBadge(monitor, syncCoordinator) { overlays.showOutboxSheet = true }
                        Spacer(Modifier.width(8.dp))
                        Text(
                            factoryHealth.value?.let {
                                "${it.open_tickets} open · ${it.critical_tickets} critical · ${it.open_work_orders} WOs · " +
                                    "${it.low_stock_parts} low stock" + if (factoryHealthStale.value) " (stale)" else ""
                            } ?: "",
                            Modifier.weight(1f),
                            style = MaterialTheme.typography.labelSmall,
                            maxLines = 1,
                        )
                        IconButton(onClick = { depth.value = NavDepth.PROFILE }) {
                            Icon(Icons.Default.Person, stringResource(R.string.cd_profile))
                        }
                    }
                    if (depth.value == NavDepth.ITEM) Box(Modifier.padding(horizontal = 16.dp)) {
                        when (focusedId) {
                            "equipment" -> RailFilterField(RailFilterDomain.EQUIPMENT, equipmentFilter, equipmentVm::setFilter)
                            "inventory" -> RailFilterField(RailFilterDomain.INVENTORY, partFilter, inventoryVm::setFilter)
                            "toolings" -> RailFilterField(RailFilterDomain.TOOLINGS, toolingFilter.value) { toolingFilter.value = it }
                            "history" -> HistoryFilterRow(historyFilter, HistoryFilterSetter(historyVm))
                        }
                    }
                    MmmLayout(
                        categories, depth, onItemSelected, onRefresh, itemContent,
                        Modifier.weight(1f), isDark.value, focusedCategory,
                    )
                    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        OrbiterMenu(orbiterActions, visible = depth.value == NavDepth.CATEGORY || depth.value == NavDepth.ITEM)
                    }
                }

                when (depth.value) {
                    NavDepth.PROFILE -> UserProfileView(
                        user, MmmDepthShiftAction(depth), MmmSetDepthCategory(depth), logout, isLandscape, profileOffline,
                    )
                    NavDepth.MY_SHIFT -> MyShiftPanel(user, tickets, workOrders, isLandscape, overlays, MmmSetDepthCategory(depth))
                    NavDepth.SEARCH -> SearchPanel(
                        apiService, PanelEdge.END, tickets, TakeoverTicketSetter(overlays), ScannerOpener(overlays), MmmSetDepthCategory(depth),
                    )
                    else -> Unit
                }

                overlays.takeoverTicket?.let { t ->
                    TicketTakeoverScreen(t, ticketVm, onDismiss = { overlays.takeoverTicket = null }, onSubmitted = {
                        overlays.takeoverTicket = null
                        scope.launch { showInterventionLoggedSnackbar(snackbar) }
                    })
                }
                overlays.holdTicket?.let { t ->
                    TicketHoldDialog(t, ticketVm, onDismiss = { overlays.holdTicket = null }, onHeld = {
                        overlays.holdTicket = null
                        scope.launch { showTicketOnHoldSnackbar(snackbar) }
                    })
                }
                overlays.closeoutTicket?.let { t ->
                    TicketCloseoutDialog(t, ticketVm, onDismiss = { overlays.closeoutTicket = null }, onClosed = {
                        overlays.closeoutTicket = null
                        scope.launch { showTicketClosedSnackbar(snackbar) }
                    })
                }
                overlays.activeWorkOrder?.let { wo ->
                    WorkOrderDetailScreen(wo, woVm, allParts, onDismiss = { overlays.activeWorkOrder = null }, onCompleted = { done ->
                        overlays.activeWorkOrder = null
                        scope.launch { showWorkOrderCompletedSnackbar(snackbar, done) }
                    })
                }
                DetailDialog(overlays.selectedEquipment, { overlays.selectedEquipment = null }) { EquipmentDetailCard(it, onClose = { overlays.selectedEquipment = null }) }
                DetailDialog(overlays.selectedPart, { overlays.selectedPart = null }) { PartDetailCard(it, onClose = { overlays.selectedPart = null }) }
                DetailDialog(overlays.selectedTooling, { overlays.selectedTooling = null }) { ToolingDetailCard(it, onClose = { overlays.selectedTooling = null }) }
                DetailDialog(overlays.selectedHistoryEvent, { overlays.selectedHistoryEvent = null }) {
                    HistoryTicketDetailCard(it, onClose = { overlays.selectedHistoryEvent = null })
                }
                DetailDialog(overlays.selectedHistoryWo, { overlays.selectedHistoryWo = null }) {
                    HistoryWorkOrderDetailCard(it, onClose = { overlays.selectedHistoryWo = null })
                }

                if (overlays.showEquipScanner) {
                    ScannerScreen(apiService, overlays.scanStatusState, onResult = {
                        overlays.showEquipScanner = false
                        scanResult.value = it
                    }, onClose = { overlays.showEquipScanner = false })
                }
                scanResult.value?.let { data ->
                    fun <T> closing(open: (T) -> Unit): (T) -> Unit = { scanResult.value = null; open(it) }
                    ScanResultModal(
                        data,
                        onOpenTicket = closing(TakeoverTicketSetter(overlays)),
                        onOpenWorkOrder = closing(ActiveWorkOrderSetter(overlays)),
                        onOpenEquipment = closing(EquipmentSelector(overlays)),
                        onOpenPart = closing(PartSelector(overlays)),
                        onScanAgain = { scanResult.value = null; ScannerOpener(overlays)() },
                        onDone = { scanResult.value = null },
                    )
                }
                if (overlays.showOutboxSheet) {
                    OutboxSheet(outboxVm, onRetry = { scope.launch { syncCoordinator.syncNow(true) } }, onDismiss = { overlays.showOutboxSheet = false })
                }
                if (showLanguagePicker.value) {
                    LanguagePickerDialog(locale, onSelect = {
                        showLanguagePicker.value = false
                        localeController.setLocale(it)
                    }, onDismiss = { showLanguagePicker.value = false })
                }
                if (showQuitDialog.value) QuitDialog(showQuitDialog, context.findActivity())
                SnackbarHost(snackbar, Modifier.align(Alignment.BottomCenter).padding(bottom = 72.dp))
            }
        }
    }
}

@Composable
private fun <T : Any> DetailDialog(value: T?, onClose: () -> Unit, content: @Composable (T) -> Unit) {
    if (value != null) Dialog(onDismissRequest = onClose) { content(value) }
}
