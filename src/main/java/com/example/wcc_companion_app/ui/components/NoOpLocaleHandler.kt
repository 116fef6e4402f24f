/*
 * Private locale callback that ignores the given locale and does nothing.
 */
package com.example.wcc_companion_app.ui.components

import com.example.wcc_companion_app.data.locale.AppLocale

private object NoOpLocaleHandler : (AppLocale) -> Unit {
    override fun invoke(appLocale: AppLocale) = Unit
}
