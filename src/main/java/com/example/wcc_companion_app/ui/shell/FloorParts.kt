package com.example.wcc_companion_app.ui.shell

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.wcc_companion_app.R
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.data.remote.models.UserDto
import com.example.wcc_companion_app.data.remote.models.WorkOrderDto
import com.example.wcc_companion_app.data.sync.NetworkMonitor
import com.example.wcc_companion_app.data.sync.SyncCoordinator
import com.example.wcc_companion_app.ui.theme.WccError
import com.example.wcc_companion_app.ui.theme.WccPrimary
import com.example.wcc_companion_app.ui.theme.statusCriticalityHigh
import com.example.wcc_companion_app.ui.tickets.TicketCard
import com.example.wcc_companion_app.ui.workorders.WorkOrderCard

/** The badge's text: a conflict first, then a running sync, then the network and server state. */
@StringRes
internal fun syncBadgeText(conflict: Boolean, syncing: Boolean, online: Boolean, reachable: Boolean, pending: Int): Int =
    when {
        conflict -> R.string.badge_conflict
        syncing -> R.string.badge_syncing
        !online && pending > 0 -> R.string.badge_offline_unsynced
        !online -> R.string.badge_offline
        !reachable -> R.string.badge_off_plant
        else -> R.string.badge_live
    }

/** Sync status from the network monitor and the outbox; a tap opens the outbox. */
@Composable
internal fun SyncBadge(monitor: NetworkMonitor, syncCoordinator: SyncCoordinator, onClick: () -> Unit) {
    val online by monitor.isOnline.collectAsState()
    val syncing by syncCoordinator.isSyncing.collectAsState()
    val pending by syncCoordinator.pendingCount.collectAsState(0)
    val conflict by syncCoordinator.hasConflict.collectAsState(false)
    var reachable by remember { mutableStateOf(true) }
    LaunchedEffect(online, syncing) { if (online && !syncing) reachable = monitor.isServerReachable() }
    val text = syncBadgeText(conflict, syncing, online, reachable, pending)
    val color = when (text) {
        R.string.badge_live -> Color(0xFF10B981)
        R.string.badge_syncing -> WccPrimary
        R.string.badge_conflict -> WccError
        else -> statusCriticalityHigh
    }
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(50),
        color = color.copy(alpha = 0.18f),
    ) {
        Text(
            if (text == R.string.badge_offline_unsynced) stringResource(text, pending) else stringResource(text),
            Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            color = color,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** My Shift: the open tickets the user took over (pic = full name) and the work orders assigned to them. */
internal fun myShift(user: UserDto?, tickets: List<TicketDto>, workOrders: List<WorkOrderDto>): Pair<List<TicketDto>, List<WorkOrderDto>> =
    if (user == null) emptyList<TicketDto>() to emptyList()
    else tickets.filter { user.full_name != null && it.pic == user.full_name } to workOrders.filter { it.assigned_to == user.user_id }

@Composable
internal fun MyShiftPanel(
    user: UserDto?,
    tickets: List<TicketDto>,
    workOrders: List<WorkOrderDto>,
    isLandscape: Boolean,
    overlays: FloorOverlayState,
    onClose: () -> Unit,
) {
    val (mine, myWos) = myShift(user, tickets, workOrders)
    Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
        LazyColumn(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text("My Shift", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.weight(1f))
                    IconButton(onClick = onClose) { Icon(Icons.Default.Close, "Close My Shift") }
                }
                Text(user?.full_name ?: user?.username ?: "", style = MaterialTheme.typography.bodyMedium)
            }
            if (mine.isEmpty() && myWos.isEmpty()) item { Text("Nothing assigned to you right now") }
            items(mine, key = { it.ticket_id }) {
                TicketCard(it, true, isLandscape, TakeoverTicketSetter(overlays), HoldTicketSetter(overlays), CloseoutTicketSetter(overlays))
            }
            items(myWos, key = { "wo:${it.wo_id}" }) { wo ->
                Surface(Modifier.clickable { ActiveWorkOrderSetter(overlays)(wo) }, color = Color.Transparent) {
                    WorkOrderCard(wo, true, isLandscape)
                }
            }
        }
    }
}

@Composable
internal fun QuitDialog(showQuitDialog: MutableState<Boolean>, activity: Activity?) {
    AlertDialog(
        onDismissRequest = DismissQuitDialog(showQuitDialog),
        title = { Text("Leave the workshop floor?") },
        text = { Text("Queued actions stay in the outbox and sync later.") },
        confirmButton = { TextButton(onClick = DismissQuitDialogAndFinish(activity, showQuitDialog)) { Text("Quit") } },
        dismissButton = { TextButton(onClick = DismissQuitDialog(showQuitDialog)) { Text("Stay") } },
    )
}

internal tailrec fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}
