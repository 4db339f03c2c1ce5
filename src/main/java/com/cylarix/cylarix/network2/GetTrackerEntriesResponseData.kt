/*
 * Models one tracker entry and its field values, and decides from its source whether the entry is
 * read-only. Parcelling writes six strings, then a value count, then each value. createFromParcel
 * reads them back in that order, so adding or reordering a field means changing both methods
 * together.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GetTrackerEntriesResponseData (
    @SerializedName("EntityId") val entityId: String,
    @SerializedName("EntryDate") val entryDate: String,
    @SerializedName("Id") val id: String?,
    @SerializedName("LastModifiedDateTime") val lastModifiedDateTime: String,
    @SerializedName("Source") val source: String,
    @SerializedName("TrackerId") val trackerId: String,
    @SerializedName("Values") val values: ArrayList<GetTrackerEntriesResponseDataValue>
) : Parcelable {
    /**
     * The match ignores case, so "Coach" or "DEVICE" also count. Any other source, including an
     * empty one, is not read-only.
     */
    fun isReadOnly(): Boolean {
        // Kotlin's lowercase() uses the invariant locale, so the comparison does not change with
        // the device's language.
        return (source.lowercase() == "coach" || source.lowercase() == "device")
    }

    /**
     * The write order must match the read order in createFromParcel exactly. id is the only field
     * here that may be null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityId)
        parcel.writeString(entryDate)
        parcel.writeString(id)
        parcel.writeString(lastModifiedDateTime)
        parcel.writeString(source)
        parcel.writeString(trackerId)
        // For an entry with two values, this writes 2 and then each value's three strings. The
        // repeat loop in createFromParcel consumes them by that count.
        parcel.writeInt(values.size)
        values.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetTrackerEntriesResponseData> {
        override fun createFromParcel(parcel: Parcel): GetTrackerEntriesResponseData {
            // The !! throws if a null string comes back. Only id is read without it, so id is the
            // only field that may be null.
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
