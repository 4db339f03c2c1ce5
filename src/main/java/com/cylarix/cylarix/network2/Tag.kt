/*
 * Models one selectable tag from JSON, with a display name, a sort position and the ids of the
 * predefined challenges it covers, and carries it through a Parcel. isSelected is outside the
 * constructor, so it is not parcelled and is left out of the data class's equals, hashCode and
 * copy.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Tag(
        @SerializedName("Name") val name: String,
        @SerializedName("DisplayName") val displayName: String,
        @SerializedName("SortOrder") val sortOrder: Int,
        @SerializedName("PredefinedChallengeIds") val predefinedChallengeIds: ArrayList<String>
) : Parcelable, Comparable<Tag> {
    var isSelected: Boolean = false
    /**
     * Ordering is by sortOrder, ascending.
     */
    override fun compareTo(other: Tag): Int {
        // Tags with the same sortOrder compare as 0, so a stable sort keeps their existing
        // relative order.
        return sortOrder.compareTo(other.sortOrder)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(displayName)
        out.writeInt(sortOrder)
        out.writeStringList(predefinedChallengeIds)
    }

    companion object CREATOR : Parcelable.Creator<Tag> {
        /**
         * The fields are read in write order. A null name, displayName or id list on the parcel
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
