/*
 * Renders the full-screen form a technician fills in to take over a ticket and log the
 * intervention, and builds the request sent on submit. TakeoverForm holds every field as Compose
 * state and is remembered per ticket id, so opening a different ticket starts a fresh form. The
 * screen reads and writes those states directly and passes them to helper pieces. The bottom
 * button runs TakeoverSubmitAction, which validates the form, sets submitting, and queues the
 * request through TicketViewModel; its two callbacks clear submitting again. Comments are fetched
 * apart from the form and fetched again whenever commentsEpoch changes, and a time dialog appears
 * whenever picking is non-empty.
 */
package com.example.wcc_companion_app.ui.tickets

import android.content.res.Configuration
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.wcc_companion_app.data.remote.models.CommentDto
import com.example.wcc_companion_app.data.remote.models.PartConsumptionDto
import com.example.wcc_companion_app.data.remote.models.TakeoverRequest
import com.example.wcc_companion_app.data.remote.models.TicketDto
import com.example.wcc_companion_app.ui.components.WccPrimaryButton
import com.example.wcc_companion_app.ui.theme.WccError
import com.example.wcc_companion_app.ui.theme.WccPrimary
import com.example.wcc_companion_app.ui.theme.priorityColor
import java.time.Duration
import java.time.LocalDateTime

/**
 * The first entry is the form's default fault type, so reordering this list changes the default.
 */
internal val FAULT_TYPES = listOf("Mechanical", "Electrical", "Hydraulic", "Pneumatic", "Software", "Other")
/**
 * The first entry, "None", is the default and means no escalation: the submit action sends null
 * for it instead of the text.
 */
internal val ESCALATIONS = listOf("None", "Supervisor", "Maintenance engineer", "OEM support")

/** Every field of the intervention form; the screen remembers one per ticket. */
internal class TakeoverForm {
    val faultType = mutableStateOf(FAULT_TYPES.first())
    val faultTypeExpanded = mutableStateOf(false)
    val escalateTo = mutableStateOf(ESCALATIONS.first())
    val escalateExpanded = mutableStateOf(false)
    // Truncated to the whole minute; e.g. creating the form at 14:07:42.5 gives endAt 14:07 and
    // startAt 13:37.
    val endAt = mutableStateOf(LocalDateTime.now().withSecond(0).withNano(0))
    // Read from endAt only once, at construction, so the default window is the 30 minutes before
    // the form was made; later edits to endAt do not move it.
    val startAt = mutableStateOf(endAt.value.minusMinutes(30))
    // Selects the time the dialog edits: an empty string means no dialog, "start" targets startAt,
    // and any other non-empty value targets endAt.
    val picking = mutableStateOf("")
    val rootCause = mutableStateOf("")
    val actionTaken = mutableStateOf("")
    val partQuery = mutableStateOf("")
    // Parts as picked in the parts section; entries left at qty 0 stay here but are dropped from
    // the request on submit.
    val selectedParts = mutableStateOf(emptyList<SelectedPart>())
    val commentDraft = mutableStateOf("")
    // Serves only as a key of the comments LaunchedEffect, so any change to it reloads the comment
    // list.
    val commentsEpoch = mutableIntStateOf(0)
    // Guards the comment send button; it is separate from submitting, so sending a comment does
    // not disable the submit button.
    val sending = mutableStateOf(false)
    val submitting = mutableStateOf(false)
    val errorText = mutableStateOf<String?>(null)
}

/** Checks the required fields, then queues the takeover with its used parts (qty 0 left out). */
internal class TakeoverSubmitAction(
    private val viewModel: TicketViewModel,
    private val ticket: TicketDto,
    private val form: TakeoverForm,
    private val onSubmitted: () -> Unit,
) : () -> Unit {
    /**
     * E.g. a root cause of "  " counts as blank: the message is set, submitting stays false, and
     * nothing is queued.
     */
    override fun invoke() {
        if (form.rootCause.value.isBlank() || form.actionTaken.value.isBlank()) {
            form.errorText.value = "Root cause and action taken are required."
            return
        }
        // Set before the call so the button is disabled and shows loading while the request is
        // pending; each of the two callbacks below sets it back to false.
        form.submitting.value = true
        form.errorText.value = null
        // expected_status carries the status the ticket had when the screen was built. The times
        // go as LocalDateTime text with no zone. A blank comment draft becomes null. Only parts
        // with qty above 0 are sent; e.g. part A×2 and part B×0 send just A×2.
        val request = TakeoverRequest(
            expected_status = ticket.status,
            fault_type = form.faultType.value,
            escalate_to = form.escalateTo.value.takeIf { it != ESCALATIONS.first() },
            start_time = form.startAt.value.toString(),
            end_time = form.endAt.value.toString(),
            root_cause = form.rootCause.value.trim(),
            action_taken = form.actionTaken.value.trim(),
            comments = form.commentDraft.value.trim().ifEmpty { null },
            parts_used = form.selectedParts.value.filter { it.qty > 0 }
                .map { PartConsumptionDto(it.part.part_id, it.qty) },
        )
        // Success closes through onSubmitted. A failure keeps the screen open and shows the
        // message in errorText, with every field kept for another try.
        viewModel.takeover(
            ticket, request,
            onDone = { form.submitting.value = false; onSubmitted() },
            onError = { form.submitting.value = false; form.errorText.value = it },
        )
    }
}

/** Take over a ticket: log the intervention. */
@Composable
fun TicketTakeoverScreen(
    ticket: TicketDto,
    viewModel: TicketViewModel,
    onDismiss: () -> Unit,
    onSubmitted: () -> Unit,
) {
    // Keyed on the ticket id: recompositions for the same ticket keep the drafts, and a different
    // ticket gets a new blank form.
    val form = remember(ticket.ticket_id) { TakeoverForm() }
    // Passed down to the sections and rows so they can lay out differently in landscape.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    val inventory = viewModel.inventory.collectAsState()
    // Starts empty and is filled by the effect below; keyed on the ticket id so another ticket
    // does not briefly show the old list.
    val comments = remember(ticket.ticket_id) { mutableStateOf(emptyList<CommentDto>()) }
    // Restarts when the ticket id or the epoch changes and cancels a load still running.
    // loadComments returns an empty list on failure, so offline shows no comments rather than an
    // error.
    LaunchedEffect(ticket.ticket_id, form.commentsEpoch.intValue) {
        comments.value = viewModel.loadComments(ticket.ticket_id)
    }
    // System back closes the screen the same way as the close icon, without submitting.
    BackHandler(onBack = onDismiss)

    Surface(Modifier.fillMaxSize()) {
        Column {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = onDismiss) { Icon(Icons.Default.Close, contentDescription = "Close") }
                Text("Log intervention", fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
            // weight(1f) gives the scroll area the height left over, so the submit button below it
            // stays pinned to the bottom.
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
                TicketContextCard(ticket)
                FormSection("Fault") {
                    FormRow(isLandscape) {
                        // Both dropdowns take weight(1f), so they share the width equally when
                        // laid side by side.
                        PlainDropdown(
                            "Fault type", form.faultType, FAULT_TYPES, form.faultTypeExpanded,
                            FaultTypeExpandedSetter(form.faultTypeExpanded),
                            { ExposedDropdownMenuDefaults.TrailingIcon(form.faultTypeExpanded.value) },
                            { form.faultTypeExpanded.value = false },
                            Modifier.weight(1f),
                        )
                        PlainDropdown(
                            "Escalate to", form.escalateTo, ESCALATIONS, form.escalateExpanded,
                            SetEscalateExpanded(form.escalateExpanded),
                            { EscalateTrailingIcon(form.escalateExpanded).invoke() },
                            CollapseEscalate(form.escalateExpanded),
                            Modifier.weight(1f),
                        )
                    }
                }
                // The pieces below are classes with a composable invoke: called inside a lambda.
                FormSection("Time") {
                    // The minute count is computed again on each recomposition; e.g. 13:37 to
                    // 14:07 gives 30, and it is negative when start is later than end.
                    SectionCardContent(
                        isLandscape,
                        Duration.between(form.startAt.value, form.endAt.value).toMinutes(),
                        form.startAt, form.picking, form.endAt,
                    ).invoke(this)
                }
                FormSection("Root cause") {
                    RootCauseActionFields(isLandscape, form.rootCause, form.errorText, form.actionTaken).invoke(this)
                }
                // inventory goes in as the State itself, not its current value, so the section
                // reads the latest parts list on its own.
                FormSection("Parts used") { TicketTakeoverPartsSection(form.partQuery, inventory, form.selectedParts) }
                FormSection("Photo evidence") { EvidenceStripContent(viewModel, ticket).invoke(this) }
                // Photo errors come from the view model, not the form, so this line is not reset
                // with the form when the ticket changes.
                viewModel.evidenceError.collectAsState().value?.let { Text(it, color = WccError) }
                FormSection("Comments") {
                    // A null author prints as "?"; e.g. author null and body "Checked" shows "?:
                    // Checked".
                    comments.value.forEach { Text("${it.author ?: "?"}: ${it.body}", fontSize = 13.sp) }
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        OutlinedTextField(
                            value = form.commentDraft.value,
                            onValueChange = OnCommentEdited(form.commentDraft, form.errorText),
                            label = { Text("Add a comment") },
                            modifier = Modifier.weight(1f),
                        )
                        // Disabled while sending is true, so one draft is not posted twice by
                        // repeated taps.
                        IconButton(
                            onClick = SendCommentAction(
                                viewModel, ticket, form.commentDraft, form.errorText, form.sending, form.commentsEpoch,
                            ),
                            enabled = !form.sending.value,
                        ) { Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Send comment") }
                    }
                }
                // One shared line shows validation, submit and comment errors alike.
                form.errorText.value?.let { Text(it, color = WccError, modifier = Modifier.padding(vertical = 8.dp)) }
            }
            // Placed outside the scrolling column, so it stays visible at any scroll position.
            WccPrimaryButton(
                text = "LOG INTERVENTION",
                onClick = TakeoverSubmitAction(viewModel, ticket, form, onSubmitted),
                enabled = !form.submitting.value,
                isLoading = form.submitting.value,
                containerColor = WccPrimary,
                height = 56.dp,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
            )
        }
    }
    // Drawn over the whole screen; picking is its only switch, and the dialog sets it back to ""
    // on OK, Cancel or an outside dismiss.
    if (form.picking.value.isNotEmpty()) TimePickDialog(if (form.picking.value == "start") form.startAt else form.endAt, form.picking)
}

/**
 * Read-only summary at the top of the form. A null fault description shows as an empty line, and
 * the report line joins date, time and reporter while skipping nulls, so a ticket with no time
 * shows "date · reporter" with no stray separator.
 */
@Composable
private fun TicketContextCard(ticket: TicketDto) {
    Card(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(ticket.ticket_id, fontWeight = FontWeight.Bold, fontSize = 16.sp)
                Text(ticket.fault_desc ?: "", fontSize = 14.sp)
                Text(
                    listOfNotNull(ticket.report_date, ticket.report_time, ticket.announced_by).joinToString(" \u00b7 "),
                    fontSize = 11.sp,
                )
            }
            // RoundedCornerShape(50) is a 50 percent radius, a pill shape, tinted with the
            // priority colour at 15 percent alpha; the label gets the full-strength colour.
            val color = priorityColor(ticket.priority)
            Surface(
                color = color.copy(alpha = 0.15f),
                shape = RoundedCornerShape(50),
            ) { ContextCardPriorityLabel(ticket, color).invoke() }
        }
    }
}

/** A read-only dropdown over a plain list of strings. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun PlainDropdown(
    label: String,
    value: MutableState<String>,
    options: List<String>,
    expanded: MutableState<Boolean>,
    onExpandedChange: (Boolean) -> Unit,
    trailingIcon: @Composable () -> Unit,
    collapse: () -> Unit,
    modifier: Modifier,
) {
    // The caller supplies onExpandedChange and collapse, so the open state lives in the form and
    // outlives recomposition.
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = onExpandedChange, modifier = modifier) {
        // readOnly, so the value changes only through a menu pick; the PrimaryNotEditable anchor
        // makes a tap on the field toggle the menu.
        OutlinedTextField(
            value = value.value,
            onValueChange = IgnoreString,
            readOnly = true,
            label = { Text(label) },
            trailingIcon = trailingIcon,
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth(),
        )
        ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = collapse) {
            // A pick writes the shared state and closes the menu in the same click.
            options.forEach { option ->
                DropdownMenuItem(text = { Text(option) }, onClick = { value.value = option; collapse() })
            }
        }
    }
}

/** Picks the hour and minute of start or end, keeping its date. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TimePickDialog(target: MutableState<LocalDateTime>, picking: MutableState<String>) {
    // Seeded from the target's current hour and minute in 24-hour mode.
    val state = rememberTimePickerState(target.value.hour, target.value.minute, is24Hour = true)
    AlertDialog(
        onDismissRequest = { picking.value = "" },
        confirmButton = {
            TextButton(onClick = {
                target.value = target.value.withHour(state.hour).withMinute(state.minute)
                picking.value = ""
            }) { Text("OK") }
        },
        dismissButton = { TextButton(onClick = { picking.value = "" }) { Text("Cancel") } },
        text = { TimePicker(state) },
    )
}
