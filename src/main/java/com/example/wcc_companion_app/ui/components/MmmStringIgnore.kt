package com.example.wcc_companion_app.ui.components

/** String callback that ignores its argument. */
private object MmmStringIgnore : (String) -> Unit {
    /**
     * The argument is never read, so any string, including an empty one, is accepted.
     */
    override fun invoke(it: String) = Unit
}
