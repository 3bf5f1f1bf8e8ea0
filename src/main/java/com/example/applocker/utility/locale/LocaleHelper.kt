package com.example.applocker.utility.locale

import android.content.Context
import android.content.res.Configuration
import android.preference.PreferenceManager
import java.util.Locale

/**
 * Keeps the chosen app language in the default preferences and applies it to a context's
 * configuration. Until a language is chosen, the given default (or the device language) is used.
 */
object LocaleHelper {
    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

    fun onAttach(context: Context): Context =
        setLocale(context, getPersistedLanguage(context, Locale.getDefault().language))

    fun onAttach(context: Context, defaultLanguage: String): Context =
        setLocale(context, getPersistedLanguage(context, defaultLanguage))

    fun getLanguage(context: Context): String =
        getPersistedLanguage(context, Locale.getDefault().language)

    /** Stores [language] and returns a context whose configuration uses it. */
    fun setLocale(context: Context, language: String): Context {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(SELECTED_LANGUAGE, language).apply()
        val locale = Locale(language)
        Locale.setDefault(locale)
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context.createConfigurationContext(configuration)
    }

    private fun getPersistedLanguage(context: Context, defaultLanguage: String): String =
        PreferenceManager.getDefaultSharedPreferences(context)
            .getString(SELECTED_LANGUAGE, defaultLanguage) ?: defaultLanguage
}
