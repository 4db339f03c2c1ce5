/*
 * Wraps the assigned-coach entries under the JSON Data key. It parcels them as a count followed by
 * each entry's own fields, read back in the same order, so the AssignedCoachesResponseData parcel
 * layout must stay in step.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class AssignedCoachesResponse(
    @SerializedName("Data") val data: ArrayList<AssignedCoachesResponseData>
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssignedCoachesResponse> = Creator()
    }

    /**
     * Writes the count as a prefix, then each entry in list order. An empty list writes only 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AssignedCoachesResponse> {
        override fun createFromParcel(parcel: Parcel): AssignedCoachesResponse {
            // Reads the count, then that many entries in turn through
            // AssignedCoachesResponseData.CREATOR from the same parcel position.
            val size = parcel.readInt()
            val list = ArrayList<AssignedCoachesResponseData>(size)
            for(i in 0 until size){
                list.add(AssignedCoachesResponseData.CREATOR.createFromParcel(parcel))
            }
            return AssignedCoachesResponse(list)
        }

        override fun newArray(size: Int): Array<AssignedCoachesResponse?> {
            return arrayOfNulls(size)
        }
    }
}
