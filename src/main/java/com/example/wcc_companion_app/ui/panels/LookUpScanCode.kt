/*
 * Looks up a scanned code through the API and writes the result into the Compose state holders
 * passed in by the caller. isLookingUp is set before the request and cleared in finally, so it
 * resets on every path. Only a response that succeeds, has status "success", non-null data and at
 * least one hit closes the scanner, copies the code into query and stores scanResult. Every other
 * path leaves a message in scanStatus and does not change scanResult.
 */
package com.example.wcc_companion_app.ui.panels

import com.example.wcc_companion_app.data.remote.WccApiService

internal suspend fun lookUpScanCode(
    code: String,
    apiService: WccApiService,
    isLookingUp: androidx.compose.runtime.MutableState<Boolean>,
    scanStatus: androidx.compose.runtime.MutableState<String?>,
    scanSummary: androidx.compose.runtime.MutableState<String>,
    showScanner: androidx.compose.runtime.MutableState<Boolean>,
    query: androidx.compose.runtime.MutableState<String>,
    scanResult: androidx.compose.runtime.MutableState<com.example.wcc_companion_app.data.remote.models.ScanLookupDataDto?>
) {
    isLookingUp.value = true
    scanStatus.value = "Looking up $code\u2026"
    try {
        val resp = apiService.scanLookup(code)
        val body = resp.body()
        val data = body?.data
        if (resp.isSuccessful && body?.status == "success" && data != null) {
            // A null hits list counts as zero, so it takes the no-match path.
            val hitCount = data.hits?.size ?: 0
            if (hitCount == 0) {
                scanStatus.value = "No equipment / part / tooling matches \"$code\""
                scanSummary.value = "No hit for $code"
                // The early return still runs the finally block, so isLookingUp is cleared.
                return
            }
            // Fall back to the size of the returned lists when the server omits the counts
            val openTickets = data.open_ticket_count ?: data.open_tickets?.size ?: 0
            val openWorkOrders = data.open_wo_count ?: data.open_work_orders?.size ?: 0
            scanSummary.value = "DB hit \u00b7 $hitCount asset(s) \u00b7 $openTickets open OT \u00b7 $openWorkOrders open WO"
            scanStatus.value = null
            showScanner.value = false
            query.value = code
            scanResult.value = data
        } else {
            scanStatus.value = body?.message ?: "Lookup failed"
        }
    } catch (e: Exception) {
        // Any exception, including a failure while reading the response, shows this same message.
        scanStatus.value = "Server unreachable — could not look up \"$code\""
    } finally {
        isLookingUp.value = false
    }
}
