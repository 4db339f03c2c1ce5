package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class GeneratePasswordCodeResponseData(
    val UserIdHash: String?,
    val IsSuccess: Boolean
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
     * Reads a nullable string, then an int where any nonzero value means true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt() != 0
    ) {
    }


    /**
     * IsSuccess is stored as 1 or 0. Keep this order in step with the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(UserIdHash)
        parcel.writeInt(if (IsSuccess) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
