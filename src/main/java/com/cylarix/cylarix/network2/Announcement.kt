/*
 * Describes one announcement from JSON, with its image, optional video link, destination and
 * display type, and parcels it. writeToParcel writes five strings and two booleans in an order
 * that Creator reads back one to one. Only isArchived can be changed after construction.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Announcement(
    @SerializedName("AnnouncementId") val announcementId: String,
    @SerializedName("Image") val image: String,
    @SerializedName("HasVideoLink") val hasVideoLink: Boolean,
    @SerializedName("VideoUrl") val videoUrl: String,
    @SerializedName("LinkDestination") val linkDestination: String,
    @SerializedName("DisplayType") val displayType: String,
    @SerializedName("IsArchived") var isArchived: Boolean
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Announcement> = Creator()
    }

    /**
     * The sequence is String, String, Int, String, String, String, Int, and createFromParcel
     * depends on that exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(announcementId)
        parcel.writeString(image)
        // Booleans go in as 1 or 0 Ints.
        parcel.writeInt(if(hasVideoLink) 1 else 0)
        parcel.writeString(videoUrl)
        parcel.writeString(linkDestination)
        parcel.writeString(displayType)
        parcel.writeInt(if(isArchived) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Announcement> {
        override fun createFromParcel(parcel: Parcel): Announcement {
            // The reads follow the write order. Each !! asserts that the string is non-null, which
            // writeToParcel meets because every String property is non-nullable.
            return Announcement(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Announcement?> {
            return arrayOfNulls(size)
        }
    }
}
