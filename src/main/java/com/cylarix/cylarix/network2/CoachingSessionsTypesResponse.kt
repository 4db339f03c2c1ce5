/*
 * Wraps a list of session-type entries for Gson and Parcel transport. The parcel holds the element
 * count, then each entry's fields written inline by that entry's writeToParcel. Reading uses the
 * entry CREATOR once per counted element, in the same order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class CoachingSessionsTypesResponse(
    @SerializedName("Data") val data: ArrayList<CoachingSessionsTypesResponseData>
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(data.size)
        // No per-entry length is written, so each entry must read back exactly the fields it
        // wrote.
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object CREATOR : Parcelable.Creator<CoachingSessionsTypesResponse> {
        override fun createFromParcel(parcel: Parcel): CoachingSessionsTypesResponse {
            val data = arrayListOf<CoachingSessionsTypesResponseData>()
            // Repeats for the count written first; zero yields an empty list.
            repeat(parcel.readInt()) {
                data.add(CoachingSessionsTypesResponseData.createFromParcel(parcel))
            }
            return CoachingSessionsTypesResponse(
                data
            )
        }

        override fun newArray(size: Int): Array<CoachingSessionsTypesResponse?> = arrayOfNulls(size)
    }
}
