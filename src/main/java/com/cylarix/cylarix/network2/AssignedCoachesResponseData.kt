/*
 * Coach record that Gson fills from JSON and that can also be passed through an Android Parcel.
 * writeToParcel writes the four strings and then the session-type list, and
 * CREATOR.createFromParcel reads them back in that same order, so the two methods must change
 * together.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class AssignedCoachesResponseData(
        @SerializedName("ProfileImageUrl") val profileImageUrl: String,
        @SerializedName("UserId") val userId: String,
        @SerializedName("FirstName") val firstName: String,
        @SerializedName("LastName") val lastName: String,
        @SerializedName("AssignedSessionTypes") val assignedSessionTypes: ArrayList<String>
) : Parcelable {

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(profileImageUrl)
                parcel.writeString(userId)
                parcel.writeString(firstName)
                parcel.writeString(lastName)
                parcel.writeStringList(assignedSessionTypes)
        }

        companion object CREATOR : Parcelable.Creator<AssignedCoachesResponseData> {
                override fun createFromParcel(parcel: Parcel): AssignedCoachesResponseData {
                        // Kotlin evaluates the arguments left to right, so the reads follow the
                        // write order. Each value is forced non-null with !!, so reading a null
                        // string or list throws NullPointerException.
                        return AssignedCoachesResponseData(parcel.readString()!!, parcel.readString()!!,
                                parcel.readString()!!, parcel.readString()!!, parcel.createStringArrayList()!!)
                }

                override fun newArray(size: Int): Array<AssignedCoachesResponseData?> {
                        return arrayOfNulls(size)
                }
        }
}
