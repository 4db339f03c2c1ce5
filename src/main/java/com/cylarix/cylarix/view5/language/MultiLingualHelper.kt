package com.cylarix.cylarix.view5.language

import android.content.Context
import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import com.cylarix.cylarix.util2.PreferencesUtil
import timber.log.Timber

object MultiLingualHelper {
    private const val INITIAL_PREFERRED_LANGUAGE_SELECTED = "SHARED_PREFERENCES_INITIAL_PREFERRED_LANGUAGE_SELECTED"
    private const val PREFERRED_LANGUAGE = "SHARED_PREFERENCES_PREFERRED_LANGUAGE"

    /**
     * Enum representing different languages supported by the app.
     */
    enum class Language {
        Default,
        English,
        Spanish
    }

    /**
     * Set the given [language] as the current language for the app, update the context's
     * locale and resources, and return the updated context.
     *
     * @param language The desired language for the app.
     * @param context The application or activity context.
     */
    fun setCurrentLanguage(language: Language, context: Context): Context {
        // Stored before the locale is applied, so the choice persists even if the resource update
        // fails.
        PreferencesUtil.newSetLanguage(language)
        // The context passed in comes back unchanged; see LocaleManager.updateResources.
        return LocaleManager.updateResources(context, language)
    }

    /**
     * Get the current language setting of the phone, considering the system's default
     * language. If the device's language is Spanish, the method returns [Language.Spanish];
     * otherwise, [Language.English].
     */
    fun getPhoneLanguage(): Language {
        return try {
            // Reads the device locales, not the app override. Index 0 is the highest-priority
            // locale. A null entry falls through to English.
            val systemLocale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]
            // Only the language part is checked, so every Spanish region maps to Spanish.
            if (systemLocale?.language?.startsWith("es") == true) {
                Language.Spanish
            } else {
                Language.English
            }
        } catch (e: Exception) {
            Timber.d("Error getting phone language: ${e.message}")
            // Any failure reading system locales yields English rather than propagating.
            Language.English
        }
    }

    /**
     * Get the current language setting of the app, considering the previously set language
     * preference in [PreferencesUtil]. If the previous setting is [Language.Default],
     * [Language.English] is returned.
     */
    fun getCurrentLanguage(): Language {
        val previousSetting = PreferencesUtil.newGetLanguage()
        // Default is mapped to English, never to the phone language, so this never returns
        // Default.
        return if (previousSetting == Language.Default) Language.English else previousSetting
    }

    /**
     * Get the language code for the Android platform based on the given [language].
     * The language code is used to determine the locale for resources.
     *
     * @param language The desired language.
     */
    fun getLanguageCodeAndroid(language: Language): String {
        // This `when` is exhaustive, so adding a Language value fails to compile until every
        // mapping here is updated.
        return when (language) {
            Language.English -> "en"
            Language.Spanish -> "es"
            Language.Default -> "en" // Fallback to English for default
        }
    }

    /**
     * Get the display string for the native language name, used to show the language to the user.
     *
     * @param language The desired language.
     */
    fun getDisplayStringNative(language: Language): String {
        return when (language) {
            Language.English -> "English"
            Language.Spanish -> "Español"
            Language.Default -> "English" // Fallback to English for default
        }
    }

    /**
     * Get the language code for the server based on the given [language].
     * The server might use a different language code than the Android platform.
     *
     * @param language The desired language.
     */
    fun getLanguageCodeServer(language: Language): String {
        return when (language) {
            Language.English -> "en"
            // The server expects the regional code "es-419" while Android uses plain "es". Keep
            // both mappings in step when adding a language.
            Language.Spanish -> "es-419"
            Language.Default -> "en" // Fallback to English for default
        }
    }

    /**
     * Records that the user has answered the language check dialog.
     */
    fun setInitialPreferredLanguageSelected(context: Context, selected: Boolean) {
        context.getSharedPreferences(PreferencesUtil.SHARED_PREFERENCES, Context.MODE_PRIVATE)
            .edit().putBoolean(INITIAL_PREFERRED_LANGUAGE_SELECTED, selected).apply()
    }

    /**
     * Stores the language (a [Language] name) the user chose to keep without being asked again.
     */
    fun setPreferredLanguage(context: Context, languageName: String) {
        context.getSharedPreferences(PreferencesUtil.SHARED_PREFERENCES, Context.MODE_PRIVATE)
            .edit().putString(PREFERRED_LANGUAGE, languageName).apply()
    }
}
