/*
 * Adds the pending-outbox rows to a lazy list: a single "all caught up" message when both queues
 * are empty, otherwise a counted section for each non-empty queue.
 */
package com.example.wcc_companion_app.ui.sync

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.wcc_companion_app.data.local.entity.PendingMediaEntity
import com.example.wcc_companion_app.data.local.entity.PendingTicketOpEntity

internal fun LazyListScope.outboxSheetContent(
    ops: State<List<PendingTicketOpEntity>>,
    media: State<List<PendingMediaEntity>>,
) {
    // The message appears only when both lists are empty; otherwise only sections that have rows
    // are emitted.
    if (ops.value.isEmpty() && media.value.isEmpty()) {
        item {
            Text(
                "Nothing pending. All caught up.",
                style = MaterialTheme.typography.body2,
                color = MaterialTheme.colors.onSurface.copy(alpha = 0.7f),
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 16.dp),
            )
        }
    }

    if (ops.value.isNotEmpty()) {
        // The header count is the list size, so three queued ops give "ACTIONS (3)".
        item { SectionHeader("ACTIONS (${ops.value.size})") }
        // Keys must be unique across the whole lazy list, including the mediaId keys of the photo
        // rows below.
        items(ops.value, key = { it.opId }) { OpRow(it) }
    }

    if (media.value.isNotEmpty()) {
        item { SectionHeader("PHOTOS (${media.value.size})") }
        items(media.value, key = { it.mediaId }) { MediaRow(it) }
    }
}
