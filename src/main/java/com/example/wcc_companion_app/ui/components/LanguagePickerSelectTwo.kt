/*
 * Holds a callback and a locale; invoking it forwards that locale to the callback.
 */
package com.example.wcc_companion_app.ui.components

import com.example.wcc_companion_app.data.locale.AppLocale

internal class LanguagePickerSelectTwo(
    private val onSelect: (AppLocale) -> Unit,
    private val locale: AppLocale,
) : () -> Unit {
    override fun invoke() = onSelect(locale)
}
