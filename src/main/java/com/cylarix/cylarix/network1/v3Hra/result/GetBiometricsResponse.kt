package com.cylarix.cylarix.network1.v3Hra.result

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GetBiometricsResponse(@SerializedName("Data") val data: BiometricData) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GetBiometricsResponse> {
        const val EXTRA_BIOMETRIC_RESULT:String = "EXTRA_BIOMETRIC_RESULT"

        override fun createFromParcel(parcel: Parcel): GetBiometricsResponse {
            return GetBiometricsResponse(BiometricData.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<GetBiometricsResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the BiometricData is written, with no null marker, so createFromParcel reads it
     * straight back and data must be non-null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        data.writeToParcel(out, flags)
    }
}
