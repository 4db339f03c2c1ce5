package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class GetTrackerEntriesResponseData (
    val EntityId: String,
    val EntryDate: String,
    val Id: String?,
    val LastModifiedDateTime: String,
    val Source: String,
    val TrackerId: String,
    val Values: ArrayList<GetTrackerEntriesResponseDataValue>
) : Parcelable {
    /**
     * The match ignores case, so "Coach" or "DEVICE" also count. Any other Source, including an
     * empty one, is not read-only.
     */
    fun isReadOnly(): Boolean {
        return (Source.lowercase() == "coach" || Source.lowercase() == "device")
    }

    /**
     * The write order must match the read order in createFromParcel exactly. Id is the only field
     * here that may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(EntityId)
        parcel.writeString(EntryDate)
        parcel.writeString(Id)
        parcel.writeString(LastModifiedDateTime)
        parcel.writeString(Source)
        parcel.writeString(TrackerId)
        parcel.writeInt(Values.size)
        Values.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetTrackerEntriesResponseData> {
        override fun createFromParcel(parcel: Parcel): GetTrackerEntriesResponseData {
            // Uses !! so a non-null field that was written as null throws during the read.
            val entityId = parcel.readString()!!
            val entryDate = parcel.readString()!!
            val id = parcel.readString()
            val lastModifiedDateTime = parcel.readString()!!
            val source = parcel.readString()!!
            val trackerId = parcel.readString()!!
            val values = ArrayList<GetTrackerEntriesResponseDataValue>()
            repeat(parcel.readInt()) {
                values.add(GetTrackerEntriesResponseDataValue.createFromParcel(parcel))
            }

            return GetTrackerEntriesResponseData(entityId, entryDate, id, lastModifiedDateTime, source, trackerId, values)
        }

        override fun newArray(size: Int): Array<GetTrackerEntriesResponseData?> {
            return arrayOfNulls(size)
        }
    }
}
