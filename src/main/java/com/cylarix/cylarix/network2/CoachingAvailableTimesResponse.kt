/*
 * Holds a list of availability entries and writes it to a parcel as a count followed by each
 * entry's own parcel form. Reading is done in CREATOR rather than a Parcel constructor, and it
 * must read the same count and order of entries that writeToParcel produced.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class CoachingAvailableTimesResponse(
    @SerializedName("Data") val data: ArrayList<CoachingAvailableTimesResponseData>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // element count first, then each element
        parcel.writeInt(data.size)
        data.forEach{dt ->  dt.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CoachingAvailableTimesResponse> {
        override fun createFromParcel(parcel: Parcel): CoachingAvailableTimesResponse {
            // A count of 0 gives an empty list, and the count also sets the ArrayList's initial
            // capacity.
            val len = parcel.readInt()
            val dataList = ArrayList<CoachingAvailableTimesResponseData>(len)
            for (x in 0 until len){
                dataList.add(CoachingAvailableTimesResponseData.CREATOR.createFromParcel(parcel))
            }

            return CoachingAvailableTimesResponse(dataList)
        }

        override fun newArray(size: Int): Array<CoachingAvailableTimesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
