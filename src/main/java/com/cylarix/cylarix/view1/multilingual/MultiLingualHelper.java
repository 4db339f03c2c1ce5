/*
 * Maps between the app's Language choice, the stored preference, the phone's locale and the string
 * forms other code needs. setCurrentLanguage stores the choice through PreferencesUtil, then
 * returns the Context produced by LocaleManager.updateResources, so callers should carry on with
 * that returned Context. getCurrentLanguage reads the same stored value back and turns Default
 * into English. The four code and label lookups are plain switches whose starting value is what
 * Default gets.
 */
package com.cylarix.cylarix.view1.multilingual;

import android.content.Context;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.cylarix.cylarix.util2.PreferencesUtil;
import com.cylarix.cylarix.view1.LocaleManager;

import timber.log.Timber;

public class MultiLingualHelper {

    public enum Language {
        Default,      // No language chosen yet; treated as English
        English,
        Spanish
    }
    public static Context setCurrentLanguage(Language language, Context context) {
        PreferencesUtil.INSTANCE.setLanguage(language);
        return LocaleManager.updateResources(context, language);
    }

    public static Language getPhoneLanguage() {
        try {
            // Note: When you want to know the Locale set in the phone's Settings, you have to use Configuration.getLocales(), not Locale.getDefault()
            // This is usually the same, but if the Language is set in the app, then Locale.getDefault() reflects this and gives the language code incorrectly
            String value = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getLanguage();
            // Only the first locale's language is checked: any code beginning with "es" gives
            // Spanish, and every other code gives English.
            if (value.startsWith("es")) {
                return Language.Spanish;
            }
            return Language.English;
        } catch (Exception e) {
            // Any failure while reading the locale is logged at debug level and ends in English
            // rather than being thrown to the caller.
            Timber.d("Error: " + e.getMessage());
            return Language.English;
        }

    }

    public static Language getCurrentLanguage() {
        Language pref = PreferencesUtil.INSTANCE.getLanguage();
        // A stored Default means nothing was chosen yet, so callers get English; any other stored
        // value is returned unchanged.
        if (pref == MultiLingualHelper.Language.Default) {
            return MultiLingualHelper.Language.English;
        } else {
            return pref;
        }
    }

    /**
     * The server and Android codes differ for Spanish: the server gets the regional "es-419",
     * while getLanguageCodeAndroid gives plain "es". Default matches no case and keeps the
     * starting "en".
     */
    public static String getLanguageCodeServer(Language language) {
        String result = "en";
        switch (language) {
            case English:
                result = "en";
                break;
            case Spanish:
                result = "es-419";
                break;
        }
        return result;
    }

    public static String getLanguageCodeAndroid(Language language) {
        String result = "en";
        switch (language) {
            case English:
                result = "en";
                break;
            case Spanish:
                result = "es";
                break;
        }
        return result;
    }

    /**
     * Native labels name each language in its own tongue, so Spanish gives "Español" here but
     * "Spanish" from getDisplayStringEnglish. Default keeps "English" in both.
     */
    public static String getDisplayStringNative(Language language) {
        String result = "English";
        switch (language) {
            case English:
                result = "English";
                break;
            case Spanish:
                result = "Español";
                break;
        }
        return result;
    }

    public static String getDisplayStringEnglish(Language language) {
        String result = "English";
        switch (language) {
            case English:
                result = "English";
                break;
            case Spanish:
                result = "Spanish";
                break;
        }
        return result;
    }
}
