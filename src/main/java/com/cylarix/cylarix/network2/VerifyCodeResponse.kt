package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class VerifyCodeResponse(@SerializedName("Data") val data: VerifyCodeResponseData) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * data's fields are written inline with no wrapper marker, so this parcel holds exactly what
     * VerifyCodeResponseData writes.
     */
    override fun writeToParcel(p0: Parcel, p1: Int) {
        data.writeToParcel(p0, p1)
    }

    class Creator : Parcelable.Creator<VerifyCodeResponse> {
        override fun createFromParcel(p0: Parcel): VerifyCodeResponse {
            // The fields are read back through data's own creator from the same position.
            return VerifyCodeResponse(VerifyCodeResponseData.CREATOR.createFromParcel(p0))
        }

        override fun newArray(p0: Int): Array<VerifyCodeResponse?> {
            return arrayOfNulls(p0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyCodeResponse> = Creator()
    }
}
