package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class Announcement(
    val AnnouncementId: String,
    val Image: String,
    val HasVideoLink: Boolean,
    val VideoUrl: String,
    val LinkDestination: String,
    val DisplayType: String,
    var IsArchived: Boolean
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Announcement> = Creator()
    }

    /**
     * Order must match createFromParcel exactly: strings and boolean ints interleaved as the
     * constructor lists them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(AnnouncementId)
        parcel.writeString(Image)
        parcel.writeInt(if(HasVideoLink) 1 else 0)
        parcel.writeString(VideoUrl)
        parcel.writeString(LinkDestination)
        parcel.writeString(DisplayType)
        parcel.writeInt(if(IsArchived) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Announcement> {
        override fun createFromParcel(parcel: Parcel): Announcement {
            // Each readString is forced with !!, so a null string in the parcel throws here rather
            // than producing an empty field.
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
