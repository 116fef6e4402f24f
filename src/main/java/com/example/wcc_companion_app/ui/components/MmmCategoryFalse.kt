package com.example.wcc_companion_app.ui.components

/** Predicate returning false for every category. */
private object MmmCategoryFalse : (MmmCategoryData) -> Boolean {
    /**
     * Filtering any list of categories with this predicate yields an empty result.
     */
    override fun invoke(it: MmmCategoryData): Boolean = false
}
