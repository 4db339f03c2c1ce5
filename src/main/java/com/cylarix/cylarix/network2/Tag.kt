package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

/**
 * isSelected is not parceled, so it resets to false after a round trip.
 */
data class Tag(
        val Name: String,
        val DisplayName: String,
        val SortOrder: Int,
        val PredefinedChallengeIds: ArrayList<String>
) : Parcelable, Comparable<TagCategory> {
    var isSelected: Boolean = false
    /**
     * Ordering is by SortOrder, ascending.
     */
    override fun compareTo(other: TagCategory): Int {
        return SortOrder.compareTo(other.SortOrder)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Name)
        out.writeString(DisplayName)
        out.writeInt(SortOrder)
        out.writeStringList(PredefinedChallengeIds)
    }

    companion object CREATOR : Parcelable.Creator<Tag> {
        /**
         * The fields are read in write order. A null Name, DisplayName or id list on the parcel
         * throws here.
         */
        override fun createFromParcel(parcel: Parcel): Tag = Tag(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.createStringArrayList()!!
        )

        override fun newArray(size: Int): Array<Tag?> {
            return arrayOfNulls(size)
        }
    }
}
