package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

/**
 * Request object for joining a program
 *
 */
data class JoinProgramRequest(val ProgramId: String,
                              val OwnerId: String,
                              val GroupId: String?,
                              val IsPersonal: Boolean,
                              val PersonalDetails: PersonalDetails? = null,
                              val UsersToInvite: ArrayList<String>? = null) : Parcelable {

    /**
     * Fields are written in the same order createFromParcel reads them; any change here must be
     * mirrored there.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ProgramId)
        parcel.writeString(OwnerId)
        parcel.writeString(GroupId)
        parcel.writeInt(if (IsPersonal) 1 else 0)

        // An int flag, 0 or 1, precedes PersonalDetails so the reader knows whether to parse it.
        if(PersonalDetails == null){
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            PersonalDetails.writeToParcel(parcel, flags)
        }

        parcel.writeStringList(UsersToInvite)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<JoinProgramRequest> {
        /**
         * ProgramId and OwnerId are asserted non-null, so a parcel holding null there throws.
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
