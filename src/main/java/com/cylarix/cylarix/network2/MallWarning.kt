/*
 * Carries a warning's type and message, read from JSON keys "Type" and "Message", and parcels them
 * as two strings that are written and read in that order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class MallWarning(@SerializedName("Type") var type:String="",@SerializedName("Message") var message:String=""):Parcelable {
    /**
     * Reads type, then message, in the same order writeToParcel writes them. The !! relies on both
     * fields being non-null when they were written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MallWarning> {
        override fun createFromParcel(parcel: Parcel): MallWarning {
            return MallWarning(parcel)
        }

        override fun newArray(size: Int): Array<MallWarning?> {
            return arrayOfNulls(size)
        }
    }

}
