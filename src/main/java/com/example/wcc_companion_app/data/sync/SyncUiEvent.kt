package com.example.wcc_companion_app.data.sync

/** What a sync run tells the floor (SyncCoordinator.events). */
sealed class SyncUiEvent {
    /** The run failed; pendingCount items still wait in the outbox. */
    data class Failed(val message: String, val pendingCount: Int) : SyncUiEvent()

    data class Synced(val pushed: Int) : SyncUiEvent()

    /** The server refused an action because the item moved on (HTTP 409). */
    data class Conflict(val message: String) : SyncUiEvent()
}
