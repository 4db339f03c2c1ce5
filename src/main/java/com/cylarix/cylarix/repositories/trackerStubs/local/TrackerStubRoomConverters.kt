/*
 * Room type converter that turns a JSON string column into a list of TrackerStub objects with
 * Gson, so serialized stubs can be read back as objects.
 */
package com.cylarix.cylarix.repositories.trackerStubs.local

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cylarix.cylarix.network2.TrackerStub
import timber.log.Timber

class TrackerStubRoomConverters {

    @TypeConverter
    fun trackerStubListFromString(value: String): ArrayList<TrackerStub>? {
        return try {
            // TypeToken keeps the generic ArrayList<TrackerStub> type, which Gson needs because
            // erasure hides it at runtime.
            val listType = object : TypeToken<ArrayList<TrackerStub>?>() {}.type
            Gson().fromJson(value, listType)
        } catch (e: Exception) {
            Timber.d("trackerStubListFromString error: ${e.localizedMessage}")
            Timber.d("value: $value")
            arrayListOf()
        }
    }


}
