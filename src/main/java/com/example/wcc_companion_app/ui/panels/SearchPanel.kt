package com.example.wcc_companion_app.ui.panels

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.ScanLookupDataDto
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.data.remote.models.ToolingDto

/**
 * Tickets to list for a search: the lookup's open tickets plus the rail's tickets whose id or
 * fault text contains the typed text (2+ characters); the rail's copy wins; status rank, then
 * priority rank.
 */
internal fun matchedTickets(result: ScanLookupDataDto?, tickets: List<TicketDto>, typed: String): List<TicketDto> {
    val local = tickets.associateBy { it.ticket_id }
    val fromLookup = result?.open_tickets.orEmpty().map { local[it.ticket_id] ?: it }
    val byText = if (typed.length < 2) emptyList() else tickets.filter {
        it.ticket_id.contains(typed, ignoreCase = true) || it.fault_desc?.contains(typed, ignoreCase = true) == true
    }
    return (fromLookup + byText).distinctBy { it.ticket_id }.sortedWith(compareBy(TicketStatusRank, TicketPriorityRank))
}

/** The search panel at one edge of the floor: a code or text, looked up on the server. */
@Composable
fun SearchPanel(
    apiService: WccApiService,
    edge: PanelEdge,
    tickets: List<TicketDto>,
    onOpenTicket: (TicketDto) -> Unit,
    onOpenScanner: () -> Unit,
    onClose: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    val query = remember { mutableStateOf("") }
    val scanStatus = remember { mutableStateOf<String?>(null) }
    val scanSummary = remember { mutableStateOf<String?>(null) }
    val isLookingUp = remember { mutableStateOf(false) }
    val scanResult = remember { mutableStateOf<ScanLookupDataDto?>(null) }
    val showScanner = remember { mutableStateOf(false) }
    val toolings = remember { mutableStateOf(emptyList<ToolingDto>()) }
    val toolingsNote = remember { mutableStateOf<String?>(null) }
    val submit = remember(apiService, keyboard) {
        SearchSubmitAction(focusManager, keyboard, scope, scanStatus, scanSummary, query, apiService, isLookingUp, scanResult, showScanner)
    }
    // A short query asks for the scanner: the floor opens it.
    LaunchedEffect(showScanner.value) {
        if (showScanner.value) {
            showScanner.value = false
            onOpenScanner()
        }
    }
    LaunchedEffect(scanResult.value) {
        toolings.value = scanResult.value?.toolings.orEmpty()
        toolingsNote.value = if (scanResult.value == null) "Type a code or text (2+ characters)." else null
    }
    val matched = matchedTickets(scanResult.value, tickets, query.value.trim())

    Box(Modifier.fillMaxSize(), contentAlignment = if (edge == PanelEdge.START) Alignment.CenterStart else Alignment.CenterEnd) {
        Surface(Modifier.fillMaxHeight().widthIn(max = 480.dp).fillMaxWidth(0.92f), tonalElevation = 6.dp, shadowElevation = 12.dp) {
            Column(
                Modifier.padding(20.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("Search", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                    IconButton(onClick = onClose) { Icon(Icons.Default.Close, contentDescription = "Close search") }
                }
                OutlinedTextField(
                    value = query.value,
                    onValueChange = SearchQueryChange(query),
                    modifier = Modifier.fillMaxWidth(),
                    label = { Text("Code or text") },
                    singleLine = true,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { submit() }),
                    trailingIcon = { IconButton(onClick = submit) { Icon(Icons.Default.Search, contentDescription = "Search") } },
                )
                if (isLookingUp.value) LinearProgressIndicator(Modifier.fillMaxWidth())
                scanStatus.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
                scanSummary.value?.let { SummaryText(it).invoke(this) }
                Text("Tickets", fontWeight = FontWeight.Bold)
                if (matched.isEmpty()) PanelEmpty("No matching tickets.") else MatchedTicketsList(matched, onOpenTicket).invoke(this)
                Text("Toolings", fontWeight = FontWeight.Bold)
                SearchResultsColumn(toolings, toolingsNote)
            }
        }
    }
}
