/*
 * Wraps the password code result under the "Data" key. Its parcel form adds nothing of its own:
 * writeToParcel delegates to the nested data object, and the constructor reads that object back
 * with its CREATOR.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GeneratePasswordCodeResponse(
    @SerializedName("Data") val data: GeneratePasswordCodeResponseData
): Parcelable{
    companion object CREATOR : Parcelable.Creator<GeneratePasswordCodeResponse> {
        override fun createFromParcel(parcel: Parcel): GeneratePasswordCodeResponse {
            return GeneratePasswordCodeResponse(parcel)
        }

        override fun newArray(size: Int): Array<GeneratePasswordCodeResponse?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : this(
        GeneratePasswordCodeResponseData.createFromParcel(parcel)) {
    }

    /**
     * The resulting layout is the nested userIdHash string followed by its isSuccess int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }


}
