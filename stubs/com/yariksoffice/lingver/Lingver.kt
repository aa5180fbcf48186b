// Stand-in for com.yariksoffice.lingver.Lingver (the Lingver locale library, not on Maven
// Central). The chosen locale is kept in the SharedPreferences file "lingver" (key "language", a
// language tag such as "en" or "pt-BR") and applied: Locale.setDefault, and the configuration of
// the application's resources and of the context passed to setLocale. init applies the kept
// locale, or the default language while none is kept.
package com.yariksoffice.lingver

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import java.util.Locale

class Lingver private constructor(private val application: Application, @JvmField val store: LocaleStore) {

    fun setLocale(context: Context, language: String) {
        // Lingver builds Locale(language, country, variant) instead of parsing a language tag.
        val locale = Locale.forLanguageTag(language)
        store.setLocale(locale)
        applyLocale(application, locale)
        applyLocale(context, locale)
    }

    companion object {
        /** Null until init. */
        @JvmStatic
        var instance: Lingver? = null
            /**
             * Lingver's getInstance throws IllegalStateException before init rather than giving
             * null.
             */
            private set

        @JvmStatic
        @JvmOverloads
        fun init(application: Application, defaultLanguage: String = Locale.getDefault().toLanguageTag()): Lingver {
            val preferences = application.getSharedPreferences("lingver", Context.MODE_PRIVATE)
            val lingver = Lingver(application, LocaleStore(preferences, defaultLanguage))
            instance = lingver
            // Applied once here; Lingver also registers lifecycle callbacks that apply the locale
            // again to each activity.
            applyLocale(application, lingver.store.getLocale())
            return lingver
        }

        private fun applyLocale(context: Context, locale: Locale) {
            Locale.setDefault(locale)
            val resources = context.resources
            val configuration = Configuration(resources.configuration)
            configuration.setLocale(locale)
            @Suppress("DEPRECATION")
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }
}

/** The kept locale; load and getLocale both read it. */
class LocaleStore(private val preferences: SharedPreferences, private val defaultLanguage: String) {

    fun getLocale(): Locale = Locale.forLanguageTag(preferences.getString("language", null) ?: defaultLanguage)

    fun load(): Locale = getLocale()

    fun setLocale(locale: Locale) {
        preferences.edit().putString("language", locale.toLanguageTag()).apply()
    }
}
