package com.example.wcc_companion_app.data.locale

/** The app's two languages: BCP 47 tag and the name shown in the picker. */
enum class AppLocale(val tag: String, val label: String) {
    ENGLISH("en", "English"),
    GERMAN("de", "Deutsch"),
}
