/*
 * Carries a reward's text and kind, read from JSON by Gson and passed between Android components
 * as a Parcelable. writeToParcel and the CREATOR companion must keep the same field order.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class UserActivityReward(@SerializedName("Text") val text: String, @SerializedName("Type") val type: UserActivityRewardType) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * text then type's enum name; createFromParcel reads in this same order, so both must change
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.text)
        parcel.writeString(this.type.name)
    }

    companion object CREATOR : Parcelable.Creator<UserActivityReward> {
        override fun createFromParcel(parcel: Parcel): UserActivityReward {
            // valueOf throws IllegalArgumentException if the stored name matches no
            // UserActivityRewardType constant.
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
