package com.cylarix.cylarix.view5.language

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale
import timber.log.Timber

object LocaleManager {
    /**
     * Update the app locale based on the given [language]. On Android SDK 33 and above the
     * application locales are set; below that the resources configuration is updated.
     *
     * @param context The application or activity context.
     * @param language The desired language for the app.
     */
    fun updateResources(context: Context, language: MultiLingualHelper.Language): Context {
        try {
            // Get the language code for the Android platform (e.g., "en", "es") using MultiLingualHelper
            val languageCodeAndroid = MultiLingualHelper.getLanguageCodeAndroid(language)

            // Create a Locale object with the obtained language code
            val locale = Locale(languageCodeAndroid)

            // This runs on every API level, so Locale-based formatting follows the chosen language
            // even on 33 and above.
            Locale.setDefault(locale)

            // Check if the SDK version is TIRAMISU (API level 33) or above
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // If SDK is Tiramisu or above, set the app locales using AppCompatDelegate
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.create(locale)
                )
            } else {
                // If SDK is below Tiramisu, update the resources using the old method
                val resources = context.resources
                // Works on a copy so the live configuration is only changed by
                // updateConfiguration.
                val configuration = Configuration(resources.configuration)

                // Set the default locale
                Locale.setDefault(locale)

                // Update the configuration with the new locale and layout direction
                configuration.setLocale(locale)
                // Layout direction follows the locale. For "en" and "es" it is left-to-right.
                configuration.setLayoutDirection(locale)

                // Apply the updated configuration to the resources
                @Suppress("DEPRECATION")
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        } catch (e: Exception) {
            // Failures are swallowed. The default Locale may already be switched even though
            // resources were not updated.
            Timber.d("Error updating resources")
        }
        // The same context passed in is always returned, never a wrapped one.
        return context
    }
}
