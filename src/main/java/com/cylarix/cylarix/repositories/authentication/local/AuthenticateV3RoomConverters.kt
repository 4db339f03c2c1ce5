/*
 * Room type converters that store Contact and ProgramNotifications lists as JSON text via Gson and
 * turn that text back into lists. Each direction catches any exception and logs it with Timber,
 * then falls back: reading yields an empty list and writing yields an empty string.
 */
package com.cylarix.cylarix.repositories.authentication.local

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cylarix.cylarix.network2.Contact
import com.cylarix.cylarix.network2.ProgramNotifications

import java.lang.reflect.Type

import timber.log.Timber

class AuthenticateV3RoomConverters {

    @TypeConverter
    fun contactListFromString(value: String): ArrayList<Contact> {
        try {
            // The anonymous TypeToken subclass keeps the generic element type at runtime. Without
            // it, Gson would build untyped maps rather than Contact objects.
            val listType: Type = object : TypeToken<ArrayList<Contact>?>() {}.type
            return Gson().fromJson(value, listType)
        } catch (e: Exception) {
            Timber.d("contactListFromString error: ${e.localizedMessage}")
            // The raw column text is logged so the JSON that failed to parse can be inspected.
            Timber.d("value: ${value}")
            return ArrayList<Contact>()
        }
    }

    @TypeConverter
    fun stringFomContactArrayList(list: ArrayList<Contact?>?): String {
        try {
            val gson = Gson()
            // A null list is written as the JSON text null.
            return gson.toJson(list)
        } catch (e: Exception) {
            Timber.d("stringFomContactArrayList error: ${e.localizedMessage}")
            return ""
        }
    }

    @TypeConverter
    fun programNotificationListFromString(value: String): ArrayList<ProgramNotifications> {
        try {
            // Uses the same TypeToken approach as for contacts, so elements come back as
            // ProgramNotifications.
            val listType: Type = object : TypeToken<ArrayList<ProgramNotifications>?>() {}.type
            return Gson().fromJson(value, listType)
        } catch (e: Exception) {
            Timber.d("programNotificationListFromString error: ${e.localizedMessage}")
            Timber.d("value: ${value}")
            return ArrayList<ProgramNotifications>()
        }
    }

    @TypeConverter
    fun stringFomProgramNotificationArrayList(list: ArrayList<ProgramNotifications?>?): String {
        try {
            val gson = Gson()
            return gson.toJson(list)
        } catch (e: Exception) {
            Timber.d("stringFomProgramNotificationArrayList error: ${e.localizedMessage}")
            return ""
        }
    }
}
