/*
 * Wraps a list of business-hours entries for Gson and Parcel transport. The parcel holds the
 * element count, then each entry's fields written inline by that entry's own writeToParcel. On
 * reading, the entry CREATOR consumes them one after another in the same order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class CoachingBusinessHoursResponse(
    @SerializedName("Data") val data: ArrayList<CoachingBusinessHoursResponseData>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(data.size)
        // Entries carry no length prefix, so each one must read back exactly the fields it wrote
        // or every later entry is misaligned.
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<CoachingBusinessHoursResponse> {
        override fun createFromParcel(parcel: Parcel): CoachingBusinessHoursResponse {
            val data = arrayListOf<CoachingBusinessHoursResponseData>()
            // Reads as many entries as the count written first; zero gives an empty list.
            repeat(parcel.readInt()) {
                data.add(CoachingBusinessHoursResponseData.createFromParcel(parcel))
            }
            return CoachingBusinessHoursResponse(
                data
            )
        }

        override fun newArray(size: Int): Array<CoachingBusinessHoursResponse?> = arrayOfNulls(size)
    }
}
