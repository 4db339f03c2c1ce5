/*
 * Applies an app language's locale in three ways that share one pattern. Each maps the language to
 * a code through MultiLingualHelper and builds a Locale from it. On Android 13 (TIRAMISU) and
 * later, the locale goes to AppCompatDelegate as the per-app locale; on older versions it is
 * written, with layout direction, into the Resources configuration. Every exception is caught and
 * logged. None returns a context built for the new configuration: the first two return the context
 * they received, and wrap returns a ContextWrapper around it.
 */
package com.cylarix.cylarix.view1;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper;

import java.util.Locale;

import timber.log.Timber;

public class LocaleManager {


    // Applies the language's locale and returns the given context.
    public static Context updateResources(Context context, MultiLingualHelper.Language language) {


        try {
            String code = MultiLingualHelper.getLanguageCodeAndroid(language);

            // Locale.setDefault changes the JVM-wide default, which affects all formatting in the
            // process, not only this context.
            Locale locale = new Locale(code);
            Locale.setDefault(locale);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // For Android Tiramisu and above, set the per-app locales
                AppCompatDelegate.setApplicationLocales(
                        LocaleListCompat.create(locale)
                );
            } else {
                // For older versions, use the deprecated method
                Resources resources = context.getResources();
                // Changes are made on a copy, which updateConfiguration then applies to the shared
                // Resources in place.
                Configuration configuration = new Configuration(resources.getConfiguration());

                Locale.setDefault(locale);
                configuration.setLocale(locale);
                configuration.setLayoutDirection(locale);
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }

        } catch (Exception ex) {
            Timber.d("Error updating resources");
        }

        // Returns the same context; the locale takes effect through the changes above.
        return context;
    }

    public static Context getLocalizedContext(Context context) {

        try {
            // Reads the current language from MultiLingualHelper instead of taking one as a
            // parameter.
            MultiLingualHelper.Language lang = MultiLingualHelper.getCurrentLanguage();

            String code = MultiLingualHelper.getLanguageCodeAndroid(lang);

            Locale locale = new Locale(code);
            Locale.setDefault(locale);
            Resources resources = context.getResources();
            if(resources != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // For Android Tiramisu and above, set the per-app locales
                    AppCompatDelegate.setApplicationLocales(
                            LocaleListCompat.create(locale)
                    );
                } else {
                    // For older versions, use the deprecated method
                    Configuration configuration = new Configuration(resources.getConfiguration());
                    Locale.setDefault(locale);
                    configuration.setLocale(locale);
                    configuration.setLayoutDirection(locale);

                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                }

            }
        } catch (Exception ex) {
            Timber.d("Error getting localized context: " + ex.getMessage());
        }

        return context;
    }

    public static ContextWrapper wrap(Context context, MultiLingualHelper.Language language) {
        try {
            Resources resources = context.getResources();
            if (resources != null) {
                // Unlike the other two methods, this changes the object returned by
                // getConfiguration without copying it first, and sets the default locale only on
                // older versions.
                Configuration configuration = resources.getConfiguration();
                String code = MultiLingualHelper.getLanguageCodeAndroid(language);

                Locale locale = new Locale(code);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // For Android Tiramisu and above, set the per-app locales
                    AppCompatDelegate.setApplicationLocales(
                            LocaleListCompat.create(locale)
                    );
                } else {
                    // For older versions, use the deprecated method
                    Locale.setDefault(locale);
                    configuration.setLocale(locale);
                    configuration.setLayoutDirection(locale);
                    resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                }
            }
        } catch (Exception ex) {
            Timber.d("Error with LocaleManager.wrap: " + ex.getMessage());
        }
        // The wrapper forwards every call to context and adds no configuration of its own.
        return new ContextWrapper(context);
    }


}
