/*
 * Keeps the chosen AppLocale both in a private preferences file and in a StateFlow that the UI
 * collects. setLocale writes the tag, emits the new value and reconfigures the application context
 * right away. The activity calls applyTo on itself each time its keyed content recomposes, and
 * wrap builds a separate, reconfigured context.
 */
package com.example.wcc_companion_app.data.locale

import android.content.Context
import android.content.res.Configuration
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/** The chosen language: persisted, and applied to the app's resources. */
@Singleton
class LocaleController @Inject constructor(@ApplicationContext private val context: Context) {
    private val prefs = context.getSharedPreferences("wcc_locale", Context.MODE_PRIVATE)

    /**
     * A missing or unknown stored tag falls back to English, so the flow always starts with one of
     * the enum's entries.
     */
    private val _current = MutableStateFlow(
        AppLocale.entries.firstOrNull { it.tag == prefs.getString(KEY, null) } ?: AppLocale.ENGLISH,
    )
    val current: StateFlow<AppLocale> = _current.asStateFlow()

    fun setLocale(locale: AppLocale) {
        // apply writes to disk asynchronously; the new value is emitted straight away without
        // waiting for the write.
        prefs.edit().putString(KEY, locale.tag).apply()
        _current.value = locale
        // Only the application context is updated here. The activity follows when its composition,
        // keyed on this flow, calls applyTo.
        applyTo(context)
    }

    /** base with the current language, e.g. for attachBaseContext. */
    fun wrap(base: Context): Context =
        base.createConfigurationContext(Configuration(base.resources.configuration).apply { setLocale(locale()) })

    /** Sets the default locale and updates context's resources in place (application or activity). */
    fun applyTo(context: Context) {
        val locale = locale()
        // Setting the JVM default changes locale-dependent formatting as well, such as numbers and
        // dates, not only resource lookup.
        Locale.setDefault(locale)
        val resources = context.resources
        val config = Configuration(resources.configuration).apply { setLocale(locale) }
        @Suppress("DEPRECATION")
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    /**
     * Built from the enum's tag; for example, "de" yields the German locale.
     */
    private fun locale(): Locale = Locale.forLanguageTag(_current.value.tag)

    private companion object {
        const val KEY = "app_locale"
    }
}
