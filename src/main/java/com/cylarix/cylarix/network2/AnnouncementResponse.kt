/*
 * Wraps the announcement list under the JSON Data key. It parcels the list as a count followed by
 * each Announcement's own fields, so the Announcement parcel layout sets this one.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class AnnouncementResponse (
    @SerializedName("Data") val data: ArrayList<Announcement>
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnnouncementResponse> = Creator()
    }

    /**
     * With two announcements, this writes the Int 2 and then two complete Announcement records. An
     * empty list writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AnnouncementResponse> {
        override fun createFromParcel(parcel: Parcel): AnnouncementResponse {
            // Reads the count first, then exactly that many records through Announcement.CREATOR,
            // each using up its own fields from the same parcel.
            val size = parcel.readInt()
            val list = ArrayList<Announcement>(size)
            for(i in 0 until size){
                list.add(Announcement.CREATOR.createFromParcel(parcel))
            }
            return AnnouncementResponse(list)
        }

        override fun newArray(size: Int): Array<AnnouncementResponse?> {
            return arrayOfNulls(size)
        }
    }
}
