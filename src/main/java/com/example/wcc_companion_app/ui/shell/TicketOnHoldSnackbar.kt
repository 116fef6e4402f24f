/*
 * Shows the on-hold message and suspends until the snackbar is dismissed; the result is discarded.
 */
package com.example.wcc_companion_app.ui.shell

import androidx.compose.material3.SnackbarHostState

internal suspend fun showTicketOnHoldSnackbar(snackbarHostState: SnackbarHostState) {

    snackbarHostState.showSnackbar(

        message = "Ticket placed on hold",

    )
}
