/*
 * Wraps the HealthResultsResponseData found under the JSON key "Data" and makes it Parcelable by
 * passing both writing and reading to that nested type. Gson fills data through the SerializedName
 * mapping. The parcel holds exactly the nested type's layout, with no header of its own.
 */
package com.cylarix.cylarix.network1.v3Hra.result

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class HealthResultsResponse(@SerializedName("Data") val data: HealthResultsResponseData) : Parcelable {
    companion object CREATOR : Parcelable.Creator<HealthResultsResponse> {
        const val EXTRA_HRA_RESULT : String = "EXTRA_HRA_RESULT"

        /**
         * Reads the nested data straight away, because writeToParcel writes nothing before it.
         */
        override fun createFromParcel(parcel: Parcel): HealthResultsResponse {
            return HealthResultsResponse(
                HealthResultsResponseData.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<HealthResultsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegates wholly to HealthResultsResponseData with no null marker, so data is always present
     * and createFromParcel reads it back directly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }
}
