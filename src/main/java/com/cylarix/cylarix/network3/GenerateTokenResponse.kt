/*
 * Wraps one Data object from the token response and parcels it by handing both writing and reading
 * straight to GenerateTokenResponseData, which adds no bytes of its own.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GenerateTokenResponse(
    @SerializedName("Data") val data: GenerateTokenResponseData,
): Parcelable {
    /**
     * Reads data with no presence flag before it, so data must be non-null when written, and the
     * parcel must sit exactly at its start.
     */
    constructor(parcel: Parcel) : this(
        GenerateTokenResponseData.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenerateTokenResponse> {
        override fun createFromParcel(parcel: Parcel): GenerateTokenResponse {
            return GenerateTokenResponse(parcel)
        }

        override fun newArray(size: Int): Array<GenerateTokenResponse?> {
            return arrayOfNulls(size)
        }
    }
}
