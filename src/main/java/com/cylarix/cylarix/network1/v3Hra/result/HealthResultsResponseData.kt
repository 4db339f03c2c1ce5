/*
 * Holds the user metrics and condition groups of a health results payload, and parcels them as two
 * nested blocks back to back. Both blocks share one parcel position, so each must consume exactly
 * its own bytes for the next to start in the right place.
 */
package com.cylarix.cylarix.network1.v3Hra.result

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class HealthResultsResponseData(
    @SerializedName("UserMetrics") val userMetrics:UserMetrics,
    @SerializedName("Conditions") val conditions: ConditionsObject
):Parcelable {
    companion object CREATOR: Parcelable.Creator<HealthResultsResponseData> {
        override fun createFromParcel(parcel: Parcel): HealthResultsResponseData {
            // Kotlin evaluates arguments left to right, so UserMetrics reads first, which matches
            // the order in writeToParcel.
            return HealthResultsResponseData(
                UserMetrics.createFromParcel(parcel),
                ConditionsObject.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<HealthResultsResponseData?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * userMetrics must come before conditions here and in createFromParcel. The parcel carries no
     * field tags, so swapping one side breaks reading.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        userMetrics.writeToParcel(out,flags)
        conditions.writeToParcel(out,flags)
    }
}
