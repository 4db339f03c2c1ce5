package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

/**
 * Id defaults to "", so a submission built without one still writes a non-null string that the
 * reader can assert.
 */
data class TrackerSubmission(val EntityId: String, val TrackerId: String, var TrackerName: String, var EntryDate: String, val Source: String, var Timestamp: String, var TrackerEntryValues: ArrayList<TrackerEntryValue>, val Id: String = ""): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(EntityId)
        dest.writeString(TrackerId)
        dest.writeString(TrackerName)
        dest.writeString(EntryDate)
        dest.writeString(Source)
        dest.writeString(Timestamp)
        dest.writeInt(TrackerEntryValues.size)
        for(value in TrackerEntryValues) {
            value.writeToParcel(dest, flags)
        }
        // Id comes after the entry list, so createFromParcel must read it only once every entry
        // has been read.
        dest.writeString(Id)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackerSubmission> = object : Parcelable.Creator<TrackerSubmission> {
            override fun createFromParcel(parcel: Parcel) : TrackerSubmission {
                // Every string is asserted non-null; a null in the parcel throws a
                // NullPointerException here.
                val entityId = parcel.readString()!!
                val trackerId = parcel.readString()!!
                val trackerName = parcel.readString()!!
                val entryDate = parcel.readString()!!
                val source = parcel.readString()!!
                val timestamp = parcel.readString()!!
                val trackerEntryValuesSize = parcel.readInt()
                val trackerEntryValues = ArrayList<TrackerEntryValue>(trackerEntryValuesSize)
                // Entries are rebuilt in the order they were written; a count of zero reads none.
                for (i in 0..trackerEntryValuesSize-1) {
                    trackerEntryValues.add(TrackerEntryValue.CREATOR.createFromParcel(parcel))
                }
                val id = parcel.readString()!!

                return TrackerSubmission(entityId,trackerId,trackerName, entryDate, source, timestamp, trackerEntryValues, id)
            }

            override fun newArray(size: Int) : Array<TrackerSubmission?> {
                return arrayOfNulls(size)
            }
        }
    }
}
