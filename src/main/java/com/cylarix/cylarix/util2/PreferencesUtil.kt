/*
 * Stores app settings in one private SharedPreferences file named by SHARED_PREFERENCES, with an
 * in-memory HashMap per value type in front of it. Each typed accessor (language, environment,
 * review counter, timers, recent trackers, platform, per-user seen sets, user id, flags) maps to a
 * fixed key and goes through getString, getInt, getBoolean or getStringSet and their setters. A
 * getter reads the file only when its cache has no entry, and a setter updates the cache before
 * writing in the background with apply(). CylaRixApplication.applicationContext must be set before
 * any call.
 */
package com.cylarix.cylarix.util2

import android.content.Context
import android.content.SharedPreferences
import com.cylarix.cylarix.application.CylaRixApplication
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import timber.log.Timber

object PreferencesUtil {

    const val SHARED_PREFERENCES = "Cylarix"
    private const val SHARED_PREFERENCES_LANGUAGE = "SHARED_PREFERENCES_LANGUAGE"
    private const val SHARED_PREFERENCES_HIDE_LANGUAGE_PREFERENCE_DIALOG = "SHARED_PREFERENCES_HIDE_LANGUAGE_PREFERENCE_DIALOG"
    private const val SHARED_PREFERENCES_GOD_MODE_ENVIRONMENT = "SHARED_PREFERENCES_GOD_MODE_ENVIRONMENT"
    private const val SHARED_PREFERENCES_REVIEW_COUNTER = "SHARED_PREFERENCES_REVIEW_COUNTER"
    private const val SHARED_PREFERENCES_SHOW_AGAIN = "SHARED_PREFERENCES_SHOW_AGAIN"
    private const val SHARED_PREFERENCES_HRA_TIMER = "SHARED_PREFERENCES_HRA_TIMER"
    private const val SHARED_PREFERENCES_REDESIGN_TIMER = "SHARED_PREFERENCES_REDESIGN_TIMER"
    /**
     * The stored key ends in 2, unlike the constant's name; changing this string would leave lists
     * already saved under it unread.
     */
    private const val SHARED_PREFERENCES_RECENT_TRACKERS = "SHARED_PREFERENCES_RECENT_TRACKERS2"
    private const val SHARED_PREFERENCES_PLATFORM = "SHARED_PREFERENCES_PLATFORM"
    private const val SHARED_PREFERENCES_P2P_INVITES = "SHARED_PREFERENCES_P2P_INVITES"
    private const val SHARED_PREFERENCES_ANNOUNCEMENTS = "SHARED_PREFERENCES_ANNOUNCEMENTS"
    private const val SHARED_PREFERENCES_USER_ID = "SHARED_PREFERENCES_USER_ID"
    private const val SHARED_PREFERENCES_BIOMETRICS_DONT_ASK_AGAIN = "SHARED_PREFERENCES_BIOMETRICS_DONT_ASK_AGAIN"
    /**
     * Minute precision: seconds are dropped when a timer is saved, so a timer read back is
     * truncated to the minute.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")

    /**
     * The caches are cleared as well as the file because getters only go to SharedPreferences on a
     * cache miss; without this they would keep returning old values. commit() writes
     * synchronously, unlike the setters below.
     */
    fun clearAll() {
        localStringCache.clear()
        localIntCache.clear()
        localBooleanCache.clear()
        localStringSetCache.clear()
        getSharedPreferences().edit().apply {
            clear()
            commit()
        }
    }

    /**
     * The file is looked up again on every call rather than held in a field.
     */
    fun getSharedPreferences(): SharedPreferences {
        // Throws if called before CylaRixApplication.applicationContext has been set.
        val appContext = CylaRixApplication.applicationContext!!
        return appContext.getSharedPreferences(SHARED_PREFERENCES, Context.MODE_PRIVATE)
    }

    fun getHidePreferedLanguageDialog(): Boolean {
        return getBoolean(SHARED_PREFERENCES_HIDE_LANGUAGE_PREFERENCE_DIALOG)
    }

    fun setHidePreferedLanguageDialog(value: Boolean) {
        setBoolean(SHARED_PREFERENCES_HIDE_LANGUAGE_PREFERENCE_DIALOG, value)
    }

    //  Language
    fun getLanguage(): MultiLingualHelper.Language {
        val rawLanguage = getString(SHARED_PREFERENCES_LANGUAGE)
        Timber.d("Language has a value of: $rawLanguage")
        // Empty means never set, which gives Default; any value starting with es, such as es-MX,
        // gives Spanish; any other value, such as fr, gives English.
        return when {
            rawLanguage == "" -> MultiLingualHelper.Language.Default
            rawLanguage.startsWith(prefix = "es") -> MultiLingualHelper.Language.Spanish
            else -> MultiLingualHelper.Language.English
        }
    }

    /**
     * Reads the same key as getLanguage, so both Language enums share one stored value.
     */
    fun newGetLanguage(): com.cylarix.cylarix.view5.language.MultiLingualHelper.Language {
        val rawLanguage = getString(SHARED_PREFERENCES_LANGUAGE)
        Timber.d("Language has a value of: $rawLanguage")
        return when {
            rawLanguage == "" -> com.cylarix.cylarix.view5.language.MultiLingualHelper.Language.Default
            rawLanguage.startsWith(prefix = "es") -> com.cylarix.cylarix.view5.language.MultiLingualHelper.Language.Spanish
            else -> com.cylarix.cylarix.view5.language.MultiLingualHelper.Language.English
        }
    }

    fun setLanguage(language: MultiLingualHelper.Language) {
        // Only es or en is ever written, so Default and English both become en, and after
        // setLanguage(Default) getLanguage returns English rather than Default.
        val languageString = if (language == MultiLingualHelper.Language.Spanish) "es" else "en"
        Timber.d("Setting Language to: $languageString")
        setString(SHARED_PREFERENCES_LANGUAGE, languageString)
    }

    fun newSetLanguage(language: com.cylarix.cylarix.view5.language.MultiLingualHelper.Language) {
        val languageString = if (language == com.cylarix.cylarix.view5.language.MultiLingualHelper.Language.Spanish) "es" else "en"
        Timber.d("Setting Language to: $languageString")
        setString(SHARED_PREFERENCES_LANGUAGE, languageString)
    }

    //  GodMode
    fun getGodModeEnvironment(): Environment {
        val rawEnvironment = getString(SHARED_PREFERENCES_GOD_MODE_ENVIRONMENT)
        // The stored text is the enum constant's name from setGodModeEnviromnet, so renaming a
        // constant makes an old saved value, like any unknown or empty value, fall back to
        // Default.
        return when (rawEnvironment) {
            "Production" -> Environment.Production
            "QA" -> Environment.QA
            "PreProd" -> Environment.PreProd
            "Default" -> Environment.Default
            else -> Environment.Default
        }
    }

    fun setGodModeEnviromnet(environment: Environment) {
        setString(SHARED_PREFERENCES_GOD_MODE_ENVIRONMENT, environment.name)
    }

    //  ReviewCounter
    fun reviewCounterReset() {
        setInt(SHARED_PREFERENCES_REVIEW_COUNTER, 0)
    }
    fun reviewCounterNeverShow() {
        // -100 marks never show. It shares the counter key, so incrementReviewCounter called
        // afterwards yields -99 and reviewCounterIsNeverShow turns false.
        setInt(SHARED_PREFERENCES_REVIEW_COUNTER, -100)
    }
    fun reviewCounterIsNeverShow(): Boolean {
        return getInt(SHARED_PREFERENCES_REVIEW_COUNTER) == -100
    }
    fun reviewCounterShowAgain() {
        setBoolean(SHARED_PREFERENCES_SHOW_AGAIN, true)
    }
    /**
     * Kept under its own boolean key, separate from the counter, and reviewCounterReset does not
     * clear it.
     */
    fun reviewCounterIsShowAgain(): Boolean {
        return getBoolean(SHARED_PREFERENCES_SHOW_AGAIN)
    }
    fun incrementReviewCounter(): Int {
        // A missing key reads as 0, so the first call stores and returns 1; the catch also gives 0
        // if the read throws.
        var counter = try { getInt(SHARED_PREFERENCES_REVIEW_COUNTER) } catch (e: Exception) { 0 }
        Timber.d("  -----  * * SHARED_PREFERENCES_REVIEW_COUNTER: ${getInt(SHARED_PREFERENCES_REVIEW_COUNTER)}")
        counter += 1
        setInt(SHARED_PREFERENCES_REVIEW_COUNTER, counter)
        return counter
    }

    //  HRA Timer
    fun getHRATimer(): LocalDateTime? {
        // Returns null when the timer was never updated or the stored text does not match the
        // formatter pattern.
        return try {
            val rawDateTime = getString(SHARED_PREFERENCES_HRA_TIMER)
            if (rawDateTime.isNotEmpty()) {
                LocalDateTime.parse(rawDateTime, formatter)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun updateHRATimer() {
        val dateTimeString = LocalDateTime.now().format(formatter)
        Timber.d("Updating HRA Timer: $dateTimeString")
        setString(SHARED_PREFERENCES_HRA_TIMER, dateTimeString)
    }

    /**
     * Same scheme as getHRATimer, under its own key, written by updateRedesignTimer.
     */
    fun getRedesignTimer(): LocalDateTime? {
        return try {
            val rawDateTime = getString(SHARED_PREFERENCES_REDESIGN_TIMER)
            if (rawDateTime.isNotEmpty()) {
                LocalDateTime.parse(rawDateTime, formatter)
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    fun updateRedesignTimer() {
        val dateTimeString = LocalDateTime.now().format(formatter)
        Timber.d("Updating Redesign Timer: $dateTimeString")
        setString(SHARED_PREFERENCES_REDESIGN_TIMER, dateTimeString)
    }

    //  RecentTrackers
    fun getRecentTrackers(): ArrayList<String> {
        val list = ArrayList<String>()
        val rawCSV = getString(SHARED_PREFERENCES_RECENT_TRACKERS)
        Timber.d("Got RecentTrackers as $rawCSV")
        return try {
            // This check matters because splitting an empty string on commas gives one blank
            // entry, not an empty list.
            if (rawCSV.isNullOrEmpty()) {
                list
            } else {
                // Entries are comma-separated with no escaping, so a saved entry containing a
                // comma comes back as two entries: a,b is read as a and b.
                ArrayList(rawCSV.split(","))
            }
        } catch(e:Exception) {
            list
        }
    }
    fun setRecentTrackers(value: ArrayList<String>) {
        Timber.d("Setting RecentTrackers to: $value")
        // An empty list is saved as an empty string, which getRecentTrackers turns back into an
        // empty list.
        if (value.isEmpty()) {
            setString(SHARED_PREFERENCES_RECENT_TRACKERS, "")
        } else {
            val csv = value.joinToString(",")
            Timber.d("Saving RecentTrackers as $csv")
            setString(SHARED_PREFERENCES_RECENT_TRACKERS, csv)
        }
    }

    //  Platform
    fun getPlatform(): String {
        val platform = getString(SHARED_PREFERENCES_PLATFORM)
        // Unknown is returned when no platform was set; otherwise the stored text is a
        // PlatformEnum name written by setPlatform.
        return if (platform.isNullOrEmpty()) {
            "Unknown"
        } else {
            platform
        }
    }
    fun setPlatform(platformEnum: PlatformEnum) {
        Timber.d("Setting Platform to: ${platformEnum.name}")
        setString(SHARED_PREFERENCES_PLATFORM, platformEnum.name)
    }

    //  P2PInvites
    fun getP2PInvites(context: Context, userKey: String): Set<String> {
        // The user key is appended to the constant, so each user gets a separate key and set; the
        // context argument is not used to reach storage.
        return getStringSet("$SHARED_PREFERENCES_P2P_INVITES$userKey")
    }
    fun updateP2PInvites(context: Context, userKey: String, newSet: Set<String>) {
        Timber.d("Updating Seen P2P INVITES")
        setStringSet("$SHARED_PREFERENCES_P2P_INVITES$userKey", newSet)
    }

    //  Announcements
    fun getAnnouncements(context: Context, userKey: String): Set<String> {
        return getStringSet("$SHARED_PREFERENCES_ANNOUNCEMENTS$userKey")
    }
    /**
     * Reads the same key as the overload that takes a context.
     */
    fun getAnnouncements(userKey: String): Set<String> {
        return getStringSet("$SHARED_PREFERENCES_ANNOUNCEMENTS$userKey")
    }
    fun updateAnnouncements(context: Context, userKey: String, newSet: Set<String>) {
        Timber.d("Updating Seen Announcements")
        setStringSet("$SHARED_PREFERENCES_ANNOUNCEMENTS$userKey", newSet)
    }

    fun getUserId(): String {
        return getString(SHARED_PREFERENCES_USER_ID)
    }

    fun setUserId(value: String) {
        Timber.d("Setting Brand Color to: $value")
        setString(SHARED_PREFERENCES_USER_ID, value)
    }

    fun getBiometricsDontShowAgain(): Boolean {
        return getBoolean(SHARED_PREFERENCES_BIOMETRICS_DONT_ASK_AGAIN)
    }

    fun setBiometricsDontShowAgain(value: Boolean) {
        setBoolean(SHARED_PREFERENCES_BIOMETRICS_DONT_ASK_AGAIN, value)
    }

    //  Primitive Types
    fun getString(dataType: String): String {
        // Reads SharedPreferences only on a cache miss, with empty string as the default for an
        // absent key; after that the cached value is returned even if the file is changed
        // elsewhere.
        if (!localStringCache.containsKey(dataType) || localStringCache[dataType] == null) {
            localStringCache[dataType] = getSharedPreferences().getString(dataType, "")
        }
        return localStringCache[dataType] ?: ""
    }
    fun setString(dataType: String, value: String) {
        // The cache is set first, so a getString right after this call sees the new value even
        // though apply() writes to disk later.
        localStringCache[dataType] = value

        getSharedPreferences().edit().apply() {
            putString(dataType, value)
            apply()
        }
    }
    fun getInt(dataType: String): Int {
        var value: Int?
        if (!localIntCache.containsKey(dataType) || localIntCache[dataType] == null) {
            // An absent key reads as 0, and the result is cached even then.
            value = getSharedPreferences().getInt(dataType, 0)
            localIntCache[dataType] = value
        }
        return localIntCache[dataType] ?: 0
    }
    fun setInt(dataType: String, value: Int) {
        localIntCache[dataType] = value

        getSharedPreferences().edit().apply() {
            putInt(dataType, value)
            apply()
        }
    }
    fun getBoolean(dataType: String): Boolean {
        var value: Boolean?
        if (!localBooleanCache.containsKey(dataType) || localBooleanCache[dataType] == null) {
            // An absent key reads as false, and false is cached like any other value.
            value = getSharedPreferences().getBoolean(dataType, false)
            localBooleanCache[dataType] = value
        }
        return localBooleanCache[dataType] ?: false
    }
    fun setBoolean(dataType: String, value: Boolean) {
        localBooleanCache[dataType] = value

        getSharedPreferences().edit().apply() {
            putBoolean(dataType, value)
            apply()
        }
    }
    fun getStringSet(dataType: String): Set<String> {
        if (!localStringSetCache.containsKey(dataType) || localStringSetCache[dataType] == null) {
            // On a miss the default is a new empty HashSet, and whatever set comes back is kept in
            // the cache and returned as is.
            localStringSetCache[dataType] = getSharedPreferences().getStringSet(dataType, HashSet<String>())
        }
        return localStringSetCache[dataType] ?: HashSet()
    }
    fun setStringSet(dataType: String, value: Set<String>) {
        // The cache keeps a reference to the caller's set, so later changes to a mutable set
        // passed here show up in reads without being saved.
        localStringSetCache[dataType] = value

        getSharedPreferences().edit().apply() {
            putStringSet(dataType, value)
            apply()
        }
    }

    //  Local Cache
    val localStringCache = HashMap<String, String?>()
    /**
     * These maps are public and last as long as the object; writing to them directly changes what
     * the getters return without touching SharedPreferences, and only clearAll empties them.
     */
    val localIntCache = HashMap<String, Int>()
    val localBooleanCache = HashMap<String, Boolean>()
    val localStringSetCache = HashMap<String, Set<String>?>()
}
