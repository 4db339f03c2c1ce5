/*
 * Describes one dated entry of a tracker, with an optional map of values keyed by string, and lets
 * it pass through a Parcel. The five strings are written and read in the same order. The map is
 * written as a null marker, then a count, then key and value pairs, and is rebuilt as a
 * LinkedHashMap so the pairs keep the order they were written in.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class TrackerEntry(
    @SerializedName("TrackerId") val trackerId: String,
    @SerializedName("TrackerName") val trackerName: String,
    @SerializedName("EntryDate") val entryDate: String,
    @SerializedName("Source") val source: String,
    @SerializedName("EntryDateKey") val entryDateKey: String,
    @SerializedName("EntryValues") var entryValues: LinkedHashMap<String, EntryValue>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trackerId)
        parcel.writeString(trackerName)
        parcel.writeString(entryDate)
        parcel.writeString(source)
        parcel.writeString(entryDateKey)
        // An entry with an empty map writes 1 and then 0, and reads back as an empty map rather
        // than null.
        entryValues.let { entry ->
            if (entry == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(entry.size)
                // Each pair is written as its key string followed by the value's own parcel data,
                // so two pairs give 1, 2, key1, value1, key2, value2.
                entry.entries.forEach { (key, entryValue) ->
                    parcel.writeString(key)
                    entryValue.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TrackerEntry> {
        override fun createFromParcel(parcel: Parcel) = TrackerEntry(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The count is passed in only as the starting capacity. The map grows through put
                // as the pairs are read.
                LinkedHashMap<String, EntryValue>(size).also { map ->
                    repeat(size) {
                        // The key is read before its value, matching the order in writeToParcel.
                        val goalId = parcel.readString()!!
                        val entryValue = EntryValue.CREATOR.createFromParcel(parcel)
                        map.put(goalId, entryValue)
                    }
                }
            }
        )

        override fun newArray(size: Int) = arrayOfNulls<TrackerEntry>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackerEntry> = Creator()
    }
}
