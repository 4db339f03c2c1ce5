/*
 * Groups tags under a named category read from JSON and parcels the whole group. Each Tag's own
 * parcel layout is nested after the category's name, sort position and tag count.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Ordering is by sortOrder, ascending.
 */
data class TagCategory(
        @SerializedName("Name") val name: String,
        @SerializedName("SortOrder") val sortOrder: Int,
        @SerializedName("Tags") val tags: ArrayList<Tag>
) : Parcelable, Comparable<TagCategory> {
    override fun compareTo(other: TagCategory): Int {
        return sortOrder.compareTo(other.sortOrder)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(sortOrder)
        // The count goes before the tags so createFromParcel knows how many Tag records to read.
        out.writeInt(tags.size)
        tags.forEach {
            it.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TagCategory> {
        override fun createFromParcel(parcel: Parcel): TagCategory = TagCategory(
                parcel.readString()!!,
                parcel.readInt(),
                ArrayList<Tag>().apply {
                    // The count is read once, when the range is built and before any Tag is read,
                    // and a count of 0 gives an empty list.
                    for (i in 0 until parcel.readInt()) {
                        this.add(Tag.CREATOR.createFromParcel(parcel))
                    }
                }
        )

        override fun newArray(size: Int): Array<TagCategory?> {
            return arrayOfNulls(size)
        }
    }
}
