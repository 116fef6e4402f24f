/*
 * Handles a search submit by clearing focus, hiding the keyboard and wiping any old status and
 * summary. It then either runs a server lookup of the trimmed query in a coroutine or opens the
 * scanner. All outcomes are reported only by writing the shared MutableState fields: status text,
 * summary text, the busy flag, lookup data and scanner visibility.
 */
package com.example.wcc_companion_app.ui.panels

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.example.wcc_companion_app.data.remote.WccApiService
import com.example.wcc_companion_app.data.remote.models.ScanLookupDataDto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SearchSubmitAction(
    private val focusManager: FocusManager,
    private val keyboard: SoftwareKeyboardController?,
    private val scope: CoroutineScope,
    private val scanStatus: MutableState<String?>,
    private val scanSummary: MutableState<String?>,
    private val query: MutableState<String>,
    private val apiService: WccApiService,
    private val isLookingUp: MutableState<Boolean>,
    private val scanResult: MutableState<ScanLookupDataDto?>,
    private val showScanner: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        focusManager.clearFocus(force = true)
        keyboard?.hide()
        scanStatus.value = null
        scanSummary.value = null
        // Trimming happens before the length check, so input such as " a " counts as one character
        // and opens the scanner.
        val typed = query.value.trim()
        // Queries shorter than two characters open the scanner instead of a lookup
        if (typed.length >= 2) {
            scope.launch {
                isLookingUp.value = true
                scanStatus.value = "Looking up $typed\u2026"
                // return@lookup leaves only this labelled block, so each early exit still reaches
                // the reset of isLookingUp below.
                run lookup@{
                    try {
                        val response = apiService.scanLookup(typed)
                        val dto = response.body()
                        // The lookup fails on a non-2xx response, a body status other than
                        // "success", or missing data. The server's message is shown if there is
                        // one, otherwise "Lookup failed"; after this check dto and dto.data are
                        // known to be non-null.
                        if (!response.isSuccessful || dto?.status != "success" || dto.data == null) {
                            scanStatus.value = dto?.message ?: "Lookup failed"
                            return@lookup
                        }
                        val data = dto.data
                        val hits = data.hits ?: emptyList()
                        if (hits.isEmpty()) {
                            scanSummary.value = "No hit for $typed"
                            scanStatus.value = null
                            return@lookup
                        }
                        // Explicit counts win over list sizes, with 0 as the fallback. For
                        // example, a null open_ticket_count with three open_tickets gives "3 open
                        // OT".
                        val ot = data.open_ticket_count ?: data.open_tickets?.size ?: 0
                        val wo = data.open_wo_count ?: data.open_work_orders?.size ?: 0
                        scanSummary.value =
                            "DB hit \u00b7 ${hits.size} asset(s) \u00b7 $ot open OT \u00b7 $wo open WO"
                        scanStatus.value = null
                        // scanResult is written only on a hit, so failed or empty lookups leave
                        // any earlier result in place.
                        scanResult.value = data
                    } catch (e: Exception) {
                        // Any exception from the call or from parsing ends here, and the typed
                        // text is quoted back in the status.
                        scanStatus.value = "Server unreachable \u2014 could not look up \"$typed\""
                    }
                }
                isLookingUp.value = false
            }
        } else {
            showScanner.value = true
        }
    }
}
