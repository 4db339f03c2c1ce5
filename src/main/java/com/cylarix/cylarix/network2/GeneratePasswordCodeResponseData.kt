/*
 * Result of a password code request, holding the user id hash and a success flag. It parcels as a
 * nullable string followed by an int, and the constructor reads them back in that order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GeneratePasswordCodeResponseData(
    @SerializedName("UserIdHash") val userIdHash: String?,
    @SerializedName("IsSuccess") val isSuccess: Boolean
): Parcelable{
    companion object CREATOR : Parcelable.Creator<GeneratePasswordCodeResponseData> {
        override fun createFromParcel(parcel: Parcel): GeneratePasswordCodeResponseData {
            return GeneratePasswordCodeResponseData(parcel)
        }

        override fun newArray(size: Int): Array<GeneratePasswordCodeResponseData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Any nonzero int reads back as true, so a written 1 gives isSuccess true and 0 gives false. A
     * null userIdHash stays null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }


    /**
     * isSuccess is stored as 1 or 0. Keep this order in step with the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userIdHash)
        parcel.writeInt(if (isSuccess) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
