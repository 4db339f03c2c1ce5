/*
 * Holds a user's profile and settings, filled by Gson from the JSON keys named in the
 * SerializedName annotations, and passable between Android components as a Parcelable.
 * writeToParcel flattens the fields into a Parcel in a fixed order, and CREATOR.createFromParcel
 * rebuilds the object by reading them back in that same order, so the two must change together.
 * The nested PreferredUnits is written and read through its own Parcelable code. preferedLanguage
 * derives the UI language from the stored code each time it is read.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper

data class UserDetails(
    @SerializedName("Weight") var weight: Float = 0f,
    @SerializedName("PreferredUnits") var preferredUnits: PreferredUnits?,
    @SerializedName("IsAdmin") var isAdmin: Boolean,
    @SerializedName("IsShowUniversity") var isShowUniversity: Boolean,
    @SerializedName("IsShowBiometrics") var isShowBiometrics: Boolean,
    @SerializedName("IsShowRedeemRewards") var isShowRedeemRewards: Boolean,
    @SerializedName("IsHraEnabled") var isHraEnabled: Boolean,
    @SerializedName("FirstName") var firstName: String = "",
    @SerializedName("LastName") var lastName: String = "",
    @SerializedName("MobileNumber") var mobileNumber: String = "",
    @SerializedName("IsTextEnabled") var isTextEnabled: Boolean,
    @SerializedName("FirebaseDeviceTokenId") var firebaseDeviceTokenId: String = "",
    @SerializedName("PreferredLanguageCode") var preferredLanguageCode: String = ""
) : Parcelable {

    val preferedLanguage: MultiLingualHelper.Language
        get() = when {
            // A code that begins with lowercase "es", such as "es-MX", maps to Spanish; anything
            // else, including "ES", "fr" or an empty code, falls back to English.
            preferredLanguageCode.startsWith("es") -> MultiLingualHelper.Language.Spanish
            else -> MultiLingualHelper.Language.English
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(this.weight)
        // An int marker goes before preferredUnits so the reader knows whether its fields follow;
        // 0 means null and nothing else is written.
        if (this.preferredUnits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.preferredUnits?.writeToParcel(parcel, flags)
        }
        // Booleans go in as 1 or 0 ints, and the reader treats any nonzero int as true.
        parcel.writeInt(if (this.isAdmin) 1 else 0)
        parcel.writeInt(if (this.isShowUniversity) 1 else 0)
        parcel.writeInt(if (this.isShowBiometrics) 1 else 0)
        parcel.writeInt(if (this.isShowRedeemRewards) 1 else 0)
        parcel.writeInt(if (this.isHraEnabled) 1 else 0)
        parcel.writeString(this.firstName)
        parcel.writeString(this.lastName)
        parcel.writeString(this.mobileNumber)
        parcel.writeInt(if (this.isTextEnabled) 1 else 0)
        parcel.writeString(this.firebaseDeviceTokenId)
        parcel.writeString(this.preferredLanguageCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserDetails> {
            override fun createFromParcel(parcel: Parcel): UserDetails {
                // Named arguments are evaluated in the order written here, which matches the write
                // order in writeToParcel; reordering them would shift every later read.
                return UserDetails(
                    weight = parcel.readFloat(),
                    preferredUnits = if (parcel.readInt() == 0) {
                        null
                    } else {
                        PreferredUnits.CREATOR.createFromParcel(parcel)
                    },
                    isAdmin = parcel.readInt() != 0,
                    isShowUniversity = parcel.readInt() != 0,
                    isShowBiometrics = parcel.readInt() != 0,
                    isShowRedeemRewards = parcel.readInt() != 0,
                    isHraEnabled = parcel.readInt() != 0,
                    firstName = parcel.readString()!!,
                    lastName = parcel.readString()!!,
                    mobileNumber = parcel.readString()!!,
                    isTextEnabled = parcel.readInt() != 0,
                    firebaseDeviceTokenId = parcel.readString()!!,
                    preferredLanguageCode = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UserDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
