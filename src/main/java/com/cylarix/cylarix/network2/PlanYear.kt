/*
 * Holds one plan year read from JSON: an id, start and end date strings, and a key id. It is
 * parcelled as four strings, and the reads are positional, so the write order must match the
 * constructor argument order used in createFromParcel.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class PlanYear (@SerializedName("Id") val id:String, @SerializedName("StartDate") val startDate: String, @SerializedName("EndDate") val endDate: String, @SerializedName("PlanYearKeyId") val planYearKeyId: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            // The order is id, startDate, endDate, planYearKeyId; swapping any two would silently
            // swap those fields on read.
            writeString(id)
            writeString(startDate)
            writeString(endDate)
            writeString(planYearKeyId)
        }
    }

    companion object  CREATOR : Parcelable.Creator<PlanYear> {
        override fun createFromParcel(source: Parcel): PlanYear {
            return with(source) {
                // If any of the four strings was null, the matching !! throws
                // NullPointerException.
                PlanYear(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<PlanYear?> {
            return arrayOfNulls(size)
        }
    }
}
