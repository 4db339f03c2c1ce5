/*
 * Carries the tracker entries found under the "Data" key. Through a Parcel they go as a count
 * followed by each entry's own fields, and createFromParcel reads them back in the same order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GetTrackerEntriesResponse (
    @SerializedName("Data") val data: ArrayList<GetTrackerEntriesResponseData>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GetTrackerEntriesResponse> {
        override fun createFromParcel(parcel: Parcel): GetTrackerEntriesResponse {
            val data = ArrayList<GetTrackerEntriesResponseData>()
            // This reads the count that was written first. With 3 entries it calls the entry
            // creator three times, and each call consumes exactly the bytes that one entry wrote.
            repeat(parcel.readInt()) {
                data.add(GetTrackerEntriesResponseData.createFromParcel(parcel))
            }
            return GetTrackerEntriesResponse(data)
        }

        override fun newArray(size: Int): Array<GetTrackerEntriesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
