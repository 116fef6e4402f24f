/*
 * Shows a language choice as an AlertDialog holding one row per locale, with the row equal to
 * current marked selected. Tapping outside the dialog and pressing Close both call onDismiss.
 */
package com.example.wcc_companion_app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.example.wcc_companion_app.R
import com.example.wcc_companion_app.data.locale.AppLocale

/** The two languages as radio rows; picking one calls [onSelect] with it. */
@Composable
fun LanguagePickerDialog(current: AppLocale, onSelect: (AppLocale) -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.language_picker_title)) },
        text = {
            Column {
                // Each row gets its own callback object bound to its locale; these are built anew
                // on every recomposition rather than remembered.
                LanguageRow(AppLocale.ENGLISH, current, LanguagePickerSelectOne(onSelect, AppLocale.ENGLISH))
                LanguageRow(AppLocale.GERMAN, current, LanguagePickerSelectTwo(onSelect, AppLocale.GERMAN))
            }
        },
        confirmButton = { TextButton(onClick = onDismiss) { Text("Close") } },
    )
}

@Composable
private fun LanguageRow(locale: AppLocale, current: AppLocale, onClick: () -> Unit) {
    // selectable makes the whole row one tap target and marks it selected for accessibility; the
    // radio button calls the same onClick, so tapping either does the same thing.
    Row(
        Modifier.fillMaxWidth().selectable(selected = locale == current, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = locale == current, onClick = onClick)
        Text(locale.label)
    }
}
