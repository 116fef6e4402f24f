/*
 * Suspends until the fixed intervention-logged snackbar is dismissed, so it must run in a
 * coroutine.
 */
package com.example.wcc_companion_app.ui.shell

import androidx.compose.material3.SnackbarHostState

internal suspend fun showInterventionLoggedSnackbar(snackbarHostState: SnackbarHostState) {
    snackbarHostState.showSnackbar("Intervention logged successfully")
}
