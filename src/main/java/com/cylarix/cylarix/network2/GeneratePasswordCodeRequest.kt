package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class GeneratePasswordCodeRequest (
    val Contact: String = "",
    val UserIdHash: String? = "",
    val Type: String,
    val DevicePlatform:String = "Android"): Parcelable{
    companion object CREATOR : Parcelable.Creator<GeneratePasswordCodeRequest> {
        override fun createFromParcel(parcel: Parcel): GeneratePasswordCodeRequest {
            return GeneratePasswordCodeRequest(parcel)
        }

        override fun newArray(size: Int): Array<GeneratePasswordCodeRequest?> {
            return arrayOfNulls(size)
        }
    }


    /**
     * Reads must follow the write order below. Contact, Type and DevicePlatform throw
     * NullPointerException if a null string was written; only UserIdHash may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!) {
    }

    /**
     * Field order here is the parcel layout; change it together with the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Contact)
        parcel.writeString(UserIdHash)
        parcel.writeString(Type)
        parcel.writeString(DevicePlatform)
    }

    override fun describeContents(): Int {
        return 0
    }
}
