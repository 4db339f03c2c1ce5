package com.cylarix.cylarix.network3

import android.os.Parcel
import android.os.Parcelable

data class UserActivityReward(val Text: String, val Type: UserActivityRewardType) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Text then Type's enum name; createFromParcel reads in this same order, so both must change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.Text)
        parcel.writeString(this.Type.name)
    }

    companion object CREATOR : Parcelable.Creator<UserActivityReward> {
        /**
         * A null string or an unknown enum name throws here.
         */
        override fun createFromParcel(parcel: Parcel): UserActivityReward {
            return UserActivityReward(
                parcel.readString()!!,
                UserActivityRewardType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<UserActivityReward?> {
            return arrayOfNulls(size)
        }
    }
}
