/*
 * Server address change callback: stores the new text and hides the blank-address warning as soon
 * as the user types.
 */
package com.example.wcc_companion_app.ui.auth

import androidx.compose.runtime.MutableState

class ServerUrlChangedHandler(
    private val serverUrl: MutableState<String>,
    private val showIpWarning: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        serverUrl.value = it
        showIpWarning.value = false
    }
}
