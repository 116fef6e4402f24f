/*
 * Reports the captured quantity plus one to the change callback; for example, 3 gives 4.
 */
package com.example.wcc_companion_app.ui.workorders

internal class PartQtyIncrement(
    private val onChange: (Int) -> Unit,
    private val qty: Int
) : () -> Unit {
    override fun invoke() {
        onChange(qty + 1)
    }
}
