package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class MallWarning(var Type:String="",var Message:String=""):Parcelable {
    /**
     * Reads the two strings in the order writeToParcel writes them. A null string in the parcel
     * throws here instead of falling back to "".
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Type)
        parcel.writeString(Message)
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
