/*
 * Shows the queued ticket operations and pending photos in a modal bottom sheet, drawing material
 * (2) text inside a material3 sheet. OutboxSheet collects the view model's two lists as Compose
 * state, builds a material colour set from the current material3 scheme, and passes both states to
 * outboxSheetContent to fill the list. Op and photo rows both end in OutboxRow, so they share one
 * layout: a title, a status line and the last error. Retry and Close only call the caller's
 * callbacks, and the sheet keeps no state of its own.
 */
package com.example.wcc_companion_app.ui.sync

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.example.wcc_companion_app.R
import com.example.wcc_companion_app.data.local.entity.PendingMediaEntity
import com.example.wcc_companion_app.data.local.entity.PendingTicketOpEntity

/** Bottom sheet listing the outbox; Retry runs a sync, Close hides the sheet. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OutboxSheet(viewModel: OutboxViewModel, onRetry: () -> Unit, onDismiss: () -> Unit) {
    // Each StateFlow already holds a value, so the first frame shows the current list, and the
    // sheet recomposes whenever a DAO emits a new one.
    val ops = viewModel.ops.collectAsState()
    val media = viewModel.media.collectAsState()
    val scheme = androidx.compose.material3.MaterialTheme.colorScheme
    // The sheet's rows are material (2) text: give them colours matching the material3 scheme.
    val colors = if (scheme.surface.luminance() < 0.5f) {
        // A luminance below 0.5 means a dark surface: the app's dark surface 0xFF131B2E picks
        // darkColors, and the light 0xFFF8FAFC picks lightColors. Only these four colours are
        // carried over, and every other material colour keeps the library default.
        darkColors(primary = scheme.primary, surface = scheme.surface, onSurface = scheme.onSurface, error = scheme.error)
    } else {
        lightColors(primary = scheme.primary, surface = scheme.surface, onSurface = scheme.onSurface, error = scheme.error)
    }
    // The material (2) theme is nested inside the sheet, so MaterialTheme.colors and typography in
    // the header and rows read this adapted set while the sheet itself keeps material3 styling.
    ModalBottomSheet(onDismissRequest = onDismiss) { MaterialTheme(colors = colors) {
        Column(Modifier.fillMaxWidth().padding(bottom = 24.dp)) {
            Text(
                stringResource(R.string.outbox_title),
                style = MaterialTheme.typography.h6,
                color = MaterialTheme.colors.onSurface,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            )
            // weight with fill = false lets a short list take only its own height, but caps a long
            // one so the button row below stays on screen.
            LazyColumn(Modifier.weight(1f, fill = false)) { outboxSheetContent(ops, media) }
            Row(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                // Retry only calls onRetry and leaves the sheet open, so the rows update as the
                // outbox tables change.
                TextButton(onClick = onRetry) { Text(stringResource(R.string.outbox_retry)) }
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.outbox_close)) }
            }
        }
    } }
}

/**
 * Uses primary colour and the same 24 dp start padding as the rows, so headers line up with row
 * titles.
 */
@Composable
internal fun SectionHeader(title: String) {
    Text(
        title,
        style = MaterialTheme.typography.overline,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colors.primary,
        modifier = Modifier.padding(start = 24.dp, end = 24.dp, top = 16.dp, bottom = 4.dp),
    )
}

@Composable
internal fun OpRow(op: PendingTicketOpEntity) {
    // The title reads as the op type and ticket id joined by a middle dot.
    OutboxRow("${op.type} · ${op.ticketId}", op.status, op.retryCount, op.lastError)
}

@Composable
internal fun MediaRow(media: PendingMediaEntity) {
    // Photos have no type of their own, so the title is a fixed "Photo" label followed by the
    // parent key.
    OutboxRow("Photo · ${media.parentKey}", media.status, media.retryCount, media.lastError)
}

@Composable
private fun OutboxRow(title: String, status: String, retries: Int, error: String?) {
    val onSurface = MaterialTheme.colors.onSurface
    Column(Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 6.dp)) {
        Text(title, style = MaterialTheme.typography.body1, color = onSurface)
        Text(
            if (retries > 0) "$status · $retries retries" else status,
            style = MaterialTheme.typography.caption,
            color = onSurface.copy(alpha = 0.7f),
        )
        // The third line is drawn only when lastError is non-null, in the error colour carried
        // over from the material3 scheme.
        if (error != null) Text(error, style = MaterialTheme.typography.caption, color = MaterialTheme.colors.error)
    }
}
