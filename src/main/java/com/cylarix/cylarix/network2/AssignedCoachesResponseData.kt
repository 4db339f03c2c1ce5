package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable form of one assigned coach. Fields are written and read in declaration order, and
 * createFromParcel must keep the same order as writeToParcel.
 */
data class AssignedCoachesResponseData(
        val ProfileImageUrl: String,
        val UserId: String,
        val FirstName: String,
        val LastName: String,
        val AssignedSessionTypes: ArrayList<String>
) : Parcelable {

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(ProfileImageUrl)
                parcel.writeString(UserId)
                parcel.writeString(FirstName)
                parcel.writeString(LastName)
                // Writes the element count and then each string. createStringArrayList reads this
                // back into a new ArrayList.
                parcel.writeStringList(AssignedSessionTypes)
        }

        companion object CREATOR : Parcelable.Creator<AssignedCoachesResponseData> {
                override fun createFromParcel(parcel: Parcel): AssignedCoachesResponseData {
                        // The !! checks hold for parcels produced by writeToParcel, because every
                        // field written there is non-null.
                        return AssignedCoachesResponseData(parcel.readString()!!, parcel.readString()!!,
                                parcel.readString()!!, parcel.readString()!!, parcel.createStringArrayList()!!)
                }

                override fun newArray(size: Int): Array<AssignedCoachesResponseData?> {
                        return arrayOfNulls(size)
                }
        }
}
