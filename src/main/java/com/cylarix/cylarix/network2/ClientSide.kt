/*
 * Holds an optional password hash that stays null through parcelling, because the Parcel
 * constructor reads it without the non-null assertion used by the request and result classes.
 */
package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class ClientSide(
    val passwordHash: String?
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(passwordHash)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android uses CREATOR to rebuild instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<ClientSide> {
        override fun createFromParcel(parcel: Parcel): ClientSide {
            return ClientSide(parcel)
        }

        override fun newArray(size: Int): Array<ClientSide?> {
            return arrayOfNulls(size)
        }
    }

}
