/*
 * Holds one error message from a group-creation response, mapped by Gson from the "Message" key,
 * and parcels it as a single string.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcels only the nullable message, so a null message comes back as null.
 */
data class SelfSelectCreateGroupResponseError(
        @SerializedName("Message") val message: String?
) : Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The parcel holds just this one string, so the parent's count alone tells how many errors
        // follow.
        out.writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<SelfSelectCreateGroupResponseError>
    {
        override fun createFromParcel(parcel: Parcel): SelfSelectCreateGroupResponseError =
                SelfSelectCreateGroupResponseError(
                        parcel.readString()
                )

        override fun newArray(size: Int): Array<SelfSelectCreateGroupResponseError?> {
            return arrayOfNulls(size)
        }
    }
}
