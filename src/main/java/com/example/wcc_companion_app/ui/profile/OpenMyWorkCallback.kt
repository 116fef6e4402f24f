package com.example.wcc_companion_app.ui.profile

/** Wraps onOpenMyWork as a click callback. */
internal fun openMyWorkCallback(onOpenMyWork: () -> Unit): () -> Unit = {
    onOpenMyWork()
}
