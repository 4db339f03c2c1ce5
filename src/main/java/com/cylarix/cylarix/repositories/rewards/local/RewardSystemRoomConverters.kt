/*
 * Room type converters that store the AcheivementLevel and MallWarning lists as JSON text through
 * Gson and rebuild them on read. Failures are logged and become an empty list or an empty string
 * rather than being thrown.
 */
package com.cylarix.cylarix.repositories.rewards.local

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cylarix.cylarix.network2.AcheivementLevel
import com.cylarix.cylarix.network2.MallWarning
import timber.log.Timber

class RewardSystemRoomConverters {

    @TypeConverter
    fun acheivementLevelListFromString(value: String) : ArrayList<AcheivementLevel>? {

        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // AcheivementLevel objects rather than untyped maps.
            val listType = object : TypeToken<ArrayList<AcheivementLevel>>() {}.type
            // Gson returns null for empty or JSON null text, which the nullable return type
            // allows.
            return Gson().fromJson(value, listType)
        } catch (e: Exception) {
            Timber.d("acheivementLevelListFromString error: ${e.localizedMessage}")
            Timber.d("value: $value")
            return ArrayList()
        }
    }

    @TypeConverter
    fun stringFomAcheivementLevelArrayList(list: ArrayList<AcheivementLevel>?) : String {
        try {
            return Gson().toJson(list)
        } catch (e: Exception) {
            Timber.d("stringFomAcheivementLevelArrayList error: ${e.localizedMessage}")
            return ""
        }
    }

    @TypeConverter
    fun mallWarningListFromString(value: String): ArrayList<MallWarning> {
        try {
            val listType = object : TypeToken<ArrayList<MallWarning>>() {}.type
            return Gson().fromJson(value, listType)
        } catch (e: Exception) {
            Timber.d("MallWarningListFromString error: ${e.localizedMessage}")
            Timber.d("value: $value")
            // Malformed text yields an empty list, so the row still loads.
            return ArrayList()
        }
    }

    @TypeConverter
    fun stringFomMallWarningArrayList(list: ArrayList<MallWarning>?) : String {
        try {
            return Gson().toJson(list)
        } catch (e: Exception) {
            Timber.d("stringFomAcheivementLevelArrayList error: ${e.localizedMessage}")
            return ""
        }
    }

}
