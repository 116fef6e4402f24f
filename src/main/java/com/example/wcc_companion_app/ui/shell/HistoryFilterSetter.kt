/*
 * Function object that hands each chosen history filter straight to the view model; it keeps no
 * state of its own.
 */
package com.example.wcc_companion_app.ui.shell

import com.example.wcc_companion_app.ui.history.HistoryFilter
import com.example.wcc_companion_app.ui.history.HistoryViewModel

/** Applies the chosen filter via [HistoryViewModel.setFilter]. */
internal class HistoryFilterSetter(
    private val historyViewModel: HistoryViewModel
) : (HistoryFilter) -> Unit {
    override fun invoke(it: HistoryFilter) {
        historyViewModel.setFilter(it)
    }
}
