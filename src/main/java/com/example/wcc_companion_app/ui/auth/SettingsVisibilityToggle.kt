/*
 * Callback that flips the shared settings visibility flag on every call, showing or hiding
 * settings.
 */
package com.example.wcc_companion_app.ui.auth

import androidx.compose.runtime.MutableState

class SettingsVisibilityToggle(
    private val showSettings: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showSettings.value = !showSettings.value
    }
}
