/*
 * Makes the pair of optional participation rewards Parcelable. writeToParcel writes each reward as
 * an int flag, followed by that reward's own data when the flag is 1. Creator reads the flags in
 * the same order, points first and then custom, and hands each present entry to
 * UserActivityReward.CREATOR.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class UserActivityParticipationReward(
    @SerializedName("Points") val points: UserActivityReward?,
    @SerializedName("Custom") val custom: UserActivityReward?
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
                // This reads from the current parcel position, so it must take exactly the bytes
                // UserActivityReward.writeToParcel wrote, or the second flag is read from the
                // wrong place.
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
        // points
        if (points == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            points.writeToParcel(dest, flags)
        }

        // custom
        if (custom == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            custom.writeToParcel(dest, flags)
        }
    }
}
