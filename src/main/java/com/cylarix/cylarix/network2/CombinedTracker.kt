package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class CombinedTracker(
    val Id: String,
    val Name: String,
    val Icon: String?,
    val Type: String,
    val EntryDate: String,
    val EntryDateKey: String,
    val CombinedTrackerEntries: ArrayList<CombinedTrackerEntry>
) : Parcelable {
    /**
     * Fields are read in exactly the order writeToParcel writes them. The `!!` reads throw if a
     * null string arrives where a non-null field is expected.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        ArrayList<CombinedTrackerEntry>().apply {
            // The entry count is written just before the entries, so it must be read first to know
            // how many entries follow.
            val size = parcel.readInt()
            repeat(size) {
                add(CombinedTrackerEntry.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Id)
        parcel.writeString(Name)
        // Icon is the only nullable string, so its read has no `!!`.
        parcel.writeString(Icon)
        parcel.writeString(Type)
        parcel.writeString(EntryDate)
        parcel.writeString(EntryDateKey)
        parcel.writeInt(CombinedTrackerEntries.size)
        for (combinedTrackerEntry in CombinedTrackerEntries) {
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
