package com.cylarix.cylarix.network3

import android.os.Parcel
import android.os.Parcelable

data class UserActivityParticipationReward(
    val Points: UserActivityReward?,
    val Custom: UserActivityReward?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserActivityParticipationReward> = Creator()
    }

    class Creator : Parcelable.Creator<UserActivityParticipationReward> {
        // Each reward is preceded by a presence flag (0 = null)
        override fun createFromParcel(source: Parcel): UserActivityParticipationReward = UserActivityParticipationReward(
            if (source.readInt() == 0) {
                null
            } else {
                UserActivityReward.CREATOR.createFromParcel(source)
            },
            if (source.readInt() == 0) {
                null
            } else {
                UserActivityReward.CREATOR.createFromParcel(source)
            }
        )

        override fun newArray(size: Int): Array<UserActivityParticipationReward?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Points
        if (Points == null) {
            dest.writeInt(0)
        } else {
            // Flag 1 tells createFromParcel a reward body follows. Flag 0 means null, and nothing
            // else is written for that field.
            dest.writeInt(1)
            Points.writeToParcel(dest, flags)
        }

        // Custom
        if (Custom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            Custom.writeToParcel(dest, flags)
        }
    }
}
