/*
 * Shows the fixed ticket-closed message; suspends until dismissed and ignores the result.
 */
package com.example.wcc_companion_app.ui.shell

import androidx.compose.material3.SnackbarHostState

internal suspend fun showTicketClosedSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("Ticket closed and archived")
}
