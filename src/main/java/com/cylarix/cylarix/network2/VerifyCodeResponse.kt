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
    override fun writeToParcel(dest: Parcel, flags: Int) {
        data.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<VerifyCodeResponse> {
        override fun createFromParcel(source: Parcel): VerifyCodeResponse {
            // The fields are read back through data's own creator from the same position.
            return VerifyCodeResponse(VerifyCodeResponseData.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<VerifyCodeResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VerifyCodeResponse> = Creator()
    }
}
