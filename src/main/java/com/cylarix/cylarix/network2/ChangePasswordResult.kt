/*
 * Wraps a single message string so it can be passed through a Parcel; the Parcel constructor reads
 * back the one string that writeToParcel writes.
 */
package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class ChangePasswordResult(
    val message: String
) : Parcelable {
    /**
     * A null string in the parcel fails the !! check and throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(message)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangePasswordResult> {
        override fun createFromParcel(parcel: Parcel): ChangePasswordResult {
            return ChangePasswordResult(parcel)
        }

        override fun newArray(size: Int): Array<ChangePasswordResult?> {
            return arrayOfNulls(size)
        }
    }
}
