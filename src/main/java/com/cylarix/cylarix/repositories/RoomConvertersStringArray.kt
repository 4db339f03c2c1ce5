/*
 * Room type converters that store an ArrayList<String> as a Gson JSON string and read it back.
 */
package com.cylarix.cylarix.repositories

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object RoomConvertersStringArray {
    @TypeConverter
    @JvmStatic
    fun fromString(value: String?): ArrayList<String> {
        val listType = object : TypeToken<ArrayList<String?>?>() {}.type
        // Null or empty input parses to null in Gson, so an empty list is returned instead.
        return Gson().fromJson(value ?: "", listType) ?: arrayListOf()
    }
    @TypeConverter
    @JvmStatic
    fun fromArrayList(list: ArrayList<String>?): String {
        return Gson().toJson(list ?: arrayListOf<String>())
    }
}
