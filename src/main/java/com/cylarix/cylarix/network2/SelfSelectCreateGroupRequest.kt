package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class SelfSelectCreateGroupRequest(
    val EntityId: String,
    val OwnerId: String,
    val Name: String,
    val ChallengeId: String,
    val ChallengeOwnerId: String,
    val UsersToInvite: List<String>
) : Parcelable {
    /**
     * The five strings are read back in this same order, so reordering either side swaps fields
     * such as OwnerId and ChallengeOwnerId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(EntityId)
        parcel.writeString(OwnerId)
        parcel.writeString(Name)
        parcel.writeString(ChallengeId)
        parcel.writeString(ChallengeOwnerId)
        // Paired with createStringArrayList on read; an empty invite list comes back as an empty
        // ArrayList.
        parcel.writeStringList(UsersToInvite)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfSelectCreateGroupRequest> {
        override fun createFromParcel(parcel: Parcel): SelfSelectCreateGroupRequest {
            return SelfSelectCreateGroupRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!
            )
        }

        override fun newArray(size: Int): Array<SelfSelectCreateGroupRequest?> {
            return arrayOfNulls(size)
        }
    }
}
