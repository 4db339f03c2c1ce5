/*
 * Wraps the PlanYearData found under the JSON "Data" key. Its parcel form adds no header of its
 * own, so both directions hand off directly to PlanYearData.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class PlanYearsResponse(@SerializedName("Data") val data:PlanYearData) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // The bytes written are exactly a bare PlanYearData parcel.
            data.writeToParcel(dest, flags)
        }
    }

    companion object  CREATOR : Parcelable.Creator<PlanYearsResponse> {
        override fun createFromParcel(source: Parcel): PlanYearsResponse {
            return with(source) {
                PlanYearsResponse(PlanYearData.createFromParcel(source))
            }
        }


        override fun newArray(size: Int): Array<PlanYearsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
