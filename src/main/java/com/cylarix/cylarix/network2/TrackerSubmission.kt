/*
 * Holds one tracker submission: entity and tracker ids, the tracker name, the entry date, the
 * source, a timestamp, its entry values and an optional id. It is read from JSON by Gson and
 * passed around as a Parcelable. The Parcel layout is six strings, then the count of entry values,
 * then each value, then id.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * id defaults to "", so a submission built without one still writes a non-null string that the
 * reader can assert.
 */
data class TrackerSubmission(@SerializedName("EntityId") val entityId: String, @SerializedName("TrackerId") val trackerId: String, @SerializedName("TrackerName") var trackerName: String, @SerializedName("EntryDate") var entryDate: String, @SerializedName("Source") val source: String, @SerializedName("Timestamp") var timestamp: String, @SerializedName("TrackerEntryValues") var trackerEntryValues: ArrayList<TrackerEntryValue>, @SerializedName("Id") val id: String = ""): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The six leading strings are written in constructor order, and createFromParcel reads them
     * back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entityId)
        dest.writeString(trackerId)
        dest.writeString(trackerName)
        dest.writeString(entryDate)
        dest.writeString(source)
        dest.writeString(timestamp)
        // The count lets the reader know where the entry records end and the trailing id begins.
        dest.writeInt(trackerEntryValues.size)
        for(value in trackerEntryValues) {
            value.writeToParcel(dest, flags)
        }
        // id comes after the entry list, so createFromParcel must read it only once every entry
        // has been read.
        dest.writeString(id)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackerSubmission> = object : Parcelable.Creator<TrackerSubmission> {
            override fun createFromParcel(parcel: Parcel) : TrackerSubmission {
                // Each of the six strings is asserted non-null; a null in any of those slots
                // throws NullPointerException here.
                val entityId = parcel.readString()!!
                val trackerId = parcel.readString()!!
                val trackerName = parcel.readString()!!
                val entryDate = parcel.readString()!!
                val source = parcel.readString()!!
                val timestamp = parcel.readString()!!
                // The count read here also serves as the ArrayList's starting capacity; for 0 the
                // loop range 0..-1 is empty.
                val trackerEntryValuesSize = parcel.readInt()
                val trackerEntryValues = ArrayList<TrackerEntryValue>(trackerEntryValuesSize)
                for (i in 0..trackerEntryValuesSize-1) {
                    trackerEntryValues.add(TrackerEntryValue.CREATOR.createFromParcel(parcel))
                }
                val id = parcel.readString()!!

                // The id read from the parcel is passed in explicitly, so a restored submission
                // keeps its id instead of falling back to the default.
                return TrackerSubmission(entityId,trackerId,trackerName, entryDate, source, timestamp, trackerEntryValues, id)
            }

            override fun newArray(size: Int) : Array<TrackerSubmission?> {
                return arrayOfNulls(size)
            }
        }
    }
}
