/*
 * Wraps SharedPreferences with per-type HashMap caches, so string, long and boolean settings are
 * read from memory after the first lookup. Every typed property and per-challenge get/set pair
 * goes through the generic get and set helpers for its type. Setters write to the cache first and
 * then persist with apply, so later reads in this process see the new value at once. clearAll
 * empties both the caches and the preferences but keeps the GFit user id.
 */
package com.cylarix.cylarix.repositories.appData

import android.content.SharedPreferences

import com.cylarix.cylarix.view1.BrandHelper

import timber.log.Timber

class AppDataRepository(val sharedPreferences: SharedPreferences) {
    // In-memory caches of the shared preference values, keyed by preference key
    val localStringCache = HashMap<String, String?>()

    val localLongCache = HashMap<String, Long>()
    val localBooleanCache = HashMap<String, Boolean>()

    /**
     * Preloads a fixed set of keys. String keys missing from the preferences are cached as null,
     * which getString treats as a miss and reads again later.
     */
    init {
        Timber.d("plop - AppDataRepository.init(): Start")
        localStringCache[Data.BRAND_COLOR.key] = sharedPreferences.getString(Data.BRAND_COLOR.key, null)
        localStringCache[Data.BRAND_LOGO.key] = sharedPreferences.getString(Data.BRAND_LOGO.key, null)
        localStringCache[Data.USER_ID.key] = sharedPreferences.getString(Data.USER_ID.key, null)
        localStringCache[Data.GFIT_USER_ID.key] = sharedPreferences.getString(Data.GFIT_USER_ID.key, null)
        localLongCache[Data.HISTORICAL_FETCH_DATE.key] = sharedPreferences.getLong(Data.HISTORICAL_FETCH_DATE.key, 0)
        localLongCache[Data.PUSH_NOTIFICATION_PERMISSION_COUNT.key] = sharedPreferences.getLong(Data.PUSH_NOTIFICATION_PERMISSION_COUNT.key, 0)
        localLongCache[Data.LAST_IN_APP_UPDATE_NOTIFICATION_DATE.key] = sharedPreferences.getLong(Data.LAST_IN_APP_UPDATE_NOTIFICATION_DATE.key, 0)

        Timber.d("plop - AppDataRepository.init(): End")
    }

    fun clearAll() {
        //We do want to keep the FIT user id for when a user signs in again on the same device
        //so we remove all elements except for that single one:
        val gFitUserId = gFitUserId
        BrandHelper.brandColor = ""
        localStringCache.clear()
        localLongCache.clear()
        localBooleanCache.clear()
        val editor = sharedPreferences.edit()
        editor.clear()
        // commit writes synchronously, so the clear has finished before the GFit id is written
        // back with apply below.
        editor.commit()
        // Restores the saved id into both the cache and the preferences. If none was stored, an
        // empty string is written under its key.
        this.gFitUserId = gFitUserId
    }



    var brandColor: String
        get() = getString(Data.BRAND_COLOR.key)
        set(value) {
            setString(Data.BRAND_COLOR.key, value)
            // Keeps BrandHelper in step with the stored colour whenever it is set through this
            // property.
            BrandHelper.brandColor = value
        }

    var logo: String
        get() = getString(Data.BRAND_LOGO.key)
        set(value) {
            setString(Data.BRAND_LOGO.key, value)
        }

    fun getLastTrackerId(challengeId: String): String {
        // Stored under a per-challenge key made of Data.LAST_TRACKERID's toString, an underscore
        // and the id, so challenge "42" gets its own entry ending in "_42".
        return getString(Data.LAST_TRACKERID.toString() + "_" + challengeId)
    }

    fun setLastTrackerId(challengeId: String, trackerId: String) {
        setString(Data.LAST_TRACKERID.toString() + "_" + challengeId, trackerId)
    }

    var gFitUserId: String
        get() = getString(Data.GFIT_USER_ID.key)
        set(value) {
            setString(Data.GFIT_USER_ID.key, value)
        }

    var historicalFetchDate: Long
        get() = getLong(Data.HISTORICAL_FETCH_DATE.key)
        set(value) {
            setLong(Data.HISTORICAL_FETCH_DATE.key, value)
        }

    fun  getChallengeGetStartedFlag(challengeId: String): Boolean {
        return getBoolean(Data.CHALLENGE_GET_STARTED.toString() + "_" + challengeId)
    }

    fun setChallengeGetStartedFlag(challengeId: String) {
        // This only ever stores true. A challenge that was never marked reads as false through
        // getBoolean's default.
        setBoolean(Data.CHALLENGE_GET_STARTED.toString() + "_" + challengeId, true)
    }

    var pushNotificationPermissionCount: Long
        get() = getLong(Data.PUSH_NOTIFICATION_PERMISSION_COUNT.key)
        set(value) {
            setLong(Data.PUSH_NOTIFICATION_PERMISSION_COUNT.key, value)
        }

    var lastInAppNotificationDate: Long
        get() = getLong(Data.LAST_IN_APP_UPDATE_NOTIFICATION_DATE.key)
        set(value) {
            setLong(Data.LAST_IN_APP_UPDATE_NOTIFICATION_DATE.key, value)
        }

    fun getLastTrackedFitnessTypes(challengeId: String): String {
        return getString(Data.LAST_TRACKED_FITNESS_TYPES.toString() + "_" + challengeId)
    }

    fun setLastTrackedFitnessTypes(challengeId: String, trackedTypes: String) {
        setString(Data.LAST_TRACKED_FITNESS_TYPES.toString() + "_" + challengeId, trackedTypes)
    }

    fun getString(dataType: String): String {
        // A cached null counts as a miss, so keys preloaded as null in init are read again. A
        // missing preference then caches "", and later calls no longer go to SharedPreferences.
        if (!localStringCache.containsKey(dataType) || localStringCache[dataType] == null) {
            val sharedPref_Value = sharedPreferences.getString(dataType, "")
            localStringCache[dataType] = sharedPref_Value
        }
        return localStringCache[dataType] ?: ""
    }

    fun setString(dataType: String, value: String) {
        localStringCache[dataType] = value
        val editor = sharedPreferences.edit()
        editor.putString(dataType, value)
        // apply persists in the background, and the cache entry written above is what later reads
        // return.
        editor.apply()
    }


    fun getLong(dataType: String): Long {
        if (!localLongCache.containsKey(dataType) || localLongCache[dataType] == null) {
            // Absent keys read as 0, so a stored 0 and a value that was never set look the same.
            val sharedPref_Value = sharedPreferences.getLong(dataType, 0)
            localLongCache[dataType] = sharedPref_Value
        }
        return localLongCache[dataType] ?: 0
    }

    fun setLong(dataType: String, value: Long) {
        localLongCache[dataType] = value
        val editor = sharedPreferences.edit()
        editor.putLong(dataType, value)
        editor.apply()
    }

    fun getBoolean(dataType: String): Boolean {
        if (!localBooleanCache.containsKey(dataType) || localBooleanCache[dataType] == null) {
            val sharedPref_Value = sharedPreferences.getBoolean(dataType, false)
            localBooleanCache[dataType] = sharedPref_Value
        }
        return localBooleanCache[dataType] ?: false
    }

    fun setBoolean(dataType: String, value: Boolean) {
        localBooleanCache[dataType] = value
        val editor = sharedPreferences.edit()
        editor.putBoolean(dataType, value)
        editor.apply()
    }
}
