package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcels only the nullable Message, so a null message comes back as null.
 */
data class SelfSelectCreateGroupResponseError(
        val Message: String?
) : Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(Message)
    }

    companion object CREATOR : Parcelable.Creator<SelfSelectCreateGroupResponseError>
    {
        /**
         * Exactly one string is read, so this can be nested inside another parcel without shifting
         * later fields.
         */
        override fun createFromParcel(parcel: Parcel): SelfSelectCreateGroupResponseError =
                SelfSelectCreateGroupResponseError(
                        parcel.readString()
                )

        override fun newArray(size: Int): Array<SelfSelectCreateGroupResponseError?> {
            return arrayOfNulls(size)
        }
    }
}
