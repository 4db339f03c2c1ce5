/*
 * Holds one date string plus a map from string keys to string lists, read from JSON through the
 * Gson names and flattened into a Parcel by hand. writeToParcel writes the date, the entry count,
 * then each key followed by its list. createFromParcel reads back in exactly that order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class CoachingAvailableTimesResponseData(
    @SerializedName("Date") val date: String,
    @SerializedName("AvailableTimes") val availableTimes: HashMap<String, List<String>>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(date)
        // The count lets the reader know how many key/list pairs follow; for example, two keys
        // write 2, then key, list, key, list.
        writeInt(availableTimes.size)
        availableTimes.forEach { (k, v) ->
            writeString(k)
            writeStringList(v)
        }
    }

    companion object CREATOR : Parcelable.Creator<CoachingAvailableTimesResponseData> {
        override fun createFromParcel(parcel: Parcel): CoachingAvailableTimesResponseData {
            val date = parcel.readString()
            // Entries are stored as read, without null checks on keys or values
            val availableTimes = hashMapOf<String?, List<String>?>()
            // Loops exactly the written count, reading each key before its list; a count of zero
            // yields an empty map.
            repeat(parcel.readInt()) {
                availableTimes[parcel.readString()] = parcel.createStringArrayList()
            }
            // date!! throws NullPointerException if a null date was written.
            @Suppress("UNCHECKED_CAST")
            return CoachingAvailableTimesResponseData(
                date!!,
                availableTimes as HashMap<String, List<String>>
            )
        }

        override fun newArray(size: Int): Array<CoachingAvailableTimesResponseData?> =
            arrayOfNulls(size)
    }
}
