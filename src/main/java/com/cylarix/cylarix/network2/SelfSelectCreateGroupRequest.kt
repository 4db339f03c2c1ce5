/*
 * Holds a request to create a named group for a challenge, with owner ids and the users to invite,
 * under Gson key names. It is also Parcelable so it can pass between Android components.
 * writeToParcel writes five strings and then the invite list, and createFromParcel rebuilds them
 * in that order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class SelfSelectCreateGroupRequest(
    @SerializedName("EntityId") val entityId: String,
    @SerializedName("OwnerId") val ownerId: String,
    @SerializedName("Name") val name: String,
    @SerializedName("ChallengeId") val challengeId: String,
    @SerializedName("ChallengeOwnerId") val challengeOwnerId: String,
    @SerializedName("UsersToInvite") val usersToInvite: List<String>
) : Parcelable {
    /**
     * The five strings are read back in this same order, so reordering either side swaps fields
     * such as ownerId and challengeOwnerId.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(entityId)
        parcel.writeString(ownerId)
        parcel.writeString(name)
        parcel.writeString(challengeId)
        parcel.writeString(challengeOwnerId)
        // The list must be read back with createStringArrayList, the matching reader for
        // writeStringList.
        parcel.writeStringList(usersToInvite)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfSelectCreateGroupRequest> {
        override fun createFromParcel(parcel: Parcel): SelfSelectCreateGroupRequest {
            // Every field is asserted non-null, so a null string or list in the parcel throws
            // NullPointerException. The invite list comes back as an ArrayList typed as List.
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
