/*
 * Reports the captured quantity minus one to the change callback; for example, 3 gives 2.
 */
package com.example.wcc_companion_app.ui.workorders

internal class PartQtyDecrement(
    private val onChange: (Int) -> Unit,
    private val qty: Int
) : () -> Unit {
    override fun invoke() {
        onChange(qty - 1)
    }
}
