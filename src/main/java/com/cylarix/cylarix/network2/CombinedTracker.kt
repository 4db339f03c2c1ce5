/*
 * Carries a tracker record read from JSON by Gson and lets it travel through an Android Parcel.
 * writeToParcel emits six strings, an entry count and then each entry's own fields, and the Parcel
 * constructor reads them back in exactly that order, so both must change together.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class CombinedTracker(
    @SerializedName("Id") val id: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Icon") val icon: String?,
    @SerializedName("Type") val type: String,
    @SerializedName("EntryDate") val entryDate: String,
    @SerializedName("EntryDateKey") val entryDateKey: String,
    @SerializedName("CombinedTrackerEntries") val combinedTrackerEntries: ArrayList<CombinedTrackerEntry>
) : Parcelable {
    /**
     * A null in any slot other than icon makes its !! throw, so only parcels written by
     * writeToParcel should reach this constructor.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<CombinedTrackerEntry>().apply {
            // The count comes first so repeat knows how many entry blocks follow; with two entries
            // the parcel holds 2 and then two string-float-string groups.
            val size = parcel.readInt()
            repeat(size) {
                add(CombinedTrackerEntry.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // icon is the only nullable string, so its read has no `!!`.
        parcel.writeString(icon)
        parcel.writeString(type)
        parcel.writeString(entryDate)
        parcel.writeString(entryDateKey)
        parcel.writeInt(combinedTrackerEntries.size)
        for (combinedTrackerEntry in combinedTrackerEntries) {
            combinedTrackerEntry.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CombinedTracker> {
        override fun createFromParcel(parcel: Parcel): CombinedTracker {
            return CombinedTracker(parcel)
        }

        override fun newArray(size: Int): Array<CombinedTracker?> {
            return arrayOfNulls(size)
        }
    }
}
