/*
 * Carries one group user search hit (id, first name, last name and email) parsed by Gson, and
 * parcels it as four strings. GroupUserSearchResults nests these by calling writeToParcel and
 * CREATOR.createFromParcel directly, so this field order is the parcel layout for both classes.
 */
package com.cylarix.cylarix.network1.userSearch

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GroupUserSearchResult(
    @SerializedName("UserId") val userId: String,
    @SerializedName("FirstName") val firstName: String,
    @SerializedName("LastName") val lastName: String,
    @SerializedName("Email") val email: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupUserSearchResult> = GroupUserSearchResult.Creator()
    }

    class Creator : Parcelable.Creator<GroupUserSearchResult> {
        /**
         * Reads the strings in the order writeToParcel writes them. A reordering would swap fields
         * without an error, and a null string throws at the !!.
         */
        override fun createFromParcel(parcel: Parcel) = GroupUserSearchResult(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<GroupUserSearchResult>(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
    }
}
