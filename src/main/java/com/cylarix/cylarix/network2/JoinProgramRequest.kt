/*
 * Holds a program-join request that Gson serializes under the annotated names and that can also
 * travel through an Android Parcel. writeToParcel and createFromParcel must keep the same order:
 * the program id, the owner id and the group id, then the personal flag as an int, then the
 * details flag followed by the details, then the invite list.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * Request object for joining a program
 *
 */
data class JoinProgramRequest(val ProgramId: String,
                              @SerializedName("OwnerId") val ownerId: String,
                              @SerializedName("GroupId") val groupId: String?,
                              @SerializedName("IsPersonal") val isPersonal: Boolean,
                              @SerializedName("PersonalDetails") val personalDetails: PersonalDetails? = null,
                              @SerializedName("UsersToInvite") val usersToInvite: ArrayList<String>? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ProgramId)
        parcel.writeString(ownerId)
        parcel.writeString(groupId)
        // The reader treats any nonzero int as true.
        parcel.writeInt(if (isPersonal) 1 else 0)

        // An int flag, 0 or 1, precedes personalDetails so the reader knows whether to parse it.
        if(personalDetails == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The details' fields follow the flag in the same parcel, and
            // PersonalDetails.createFromParcel reads them back in place.
            personalDetails.writeToParcel(parcel, flags)
        }

        // A null list is written as null, and createStringArrayList reads it back as null.
        parcel.writeStringList(usersToInvite)

    }

    override fun describeContents(): Int {
        // No file descriptors are flattened, so no content flags are set.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JoinProgramRequest> {
        /**
         * ProgramId and ownerId are asserted non-null, so a parcel holding null there throws.
         */
        override fun createFromParcel(parcel: Parcel): JoinProgramRequest {
            return JoinProgramRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt() != 0,
                if(parcel.readInt() == 0) null
                else PersonalDetails.createFromParcel(parcel),
                parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<JoinProgramRequest?> {
            return arrayOfNulls(size)
        }
    }




}
