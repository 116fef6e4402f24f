/*
 * Pairs a callback with one locale as a no-argument handler that passes that locale.
 */
package com.example.wcc_companion_app.ui.components

import com.example.wcc_companion_app.data.locale.AppLocale

internal class LanguagePickerSelectOne(
    private val onSelect: (AppLocale) -> Unit,
    private val locale: AppLocale,
) : () -> Unit {
    override fun invoke() = onSelect(locale)
}
