package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable
import com.cylarix.cylarix.view1.multilingual.MultiLingualHelper

data class UserDetails(
    var Weight: Float = 0f,
    var PreferredUnits: PreferredUnits?,
    var IsAdmin: Boolean,
    var IsShowUniversity: Boolean,
    var IsShowBiometrics: Boolean,
    var IsShowRedeemRewards: Boolean,
    var IsHraEnabled: Boolean,
    var FirstName: String = "",
    var LastName: String = "",
    var MobileNumber: String = "",
    var IsTextEnabled: Boolean,
    var FirebaseDeviceTokenId: String = "",
    var PreferredLanguageCode: String = ""
) : Parcelable {

    val preferedLanguage: MultiLingualHelper.Language
        get() = when {
            // Only a prefix is checked, so "es" and "es-MX" both give Spanish, while an empty or
            // unknown code falls back to English.
            PreferredLanguageCode.startsWith("es") -> MultiLingualHelper.Language.Spanish
            else -> MultiLingualHelper.Language.English
        }

    /**
     * Fields are written in a fixed order that createFromParcel reads back one for one, so any
     * field added, removed or reordered must change both sides together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(this.Weight)
        // An int marker goes before PreferredUnits so the reader knows whether its fields follow;
        // 0 means null and nothing else is written.
        if (this.PreferredUnits == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.PreferredUnits?.writeToParcel(parcel, flags)
        }
        // Booleans travel as 1 or 0 and are read back as any non-zero value meaning true.
        parcel.writeInt(if (this.IsAdmin) 1 else 0)
        parcel.writeInt(if (this.IsShowUniversity) 1 else 0)
        parcel.writeInt(if (this.IsShowBiometrics) 1 else 0)
        parcel.writeInt(if (this.IsShowRedeemRewards) 1 else 0)
        parcel.writeInt(if (this.IsHraEnabled) 1 else 0)
        parcel.writeString(this.FirstName)
        parcel.writeString(this.LastName)
        parcel.writeString(this.MobileNumber)
        parcel.writeInt(if (this.IsTextEnabled) 1 else 0)
        parcel.writeString(this.FirebaseDeviceTokenId)
        parcel.writeString(this.PreferredLanguageCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserDetails> {
            override fun createFromParcel(parcel: Parcel): UserDetails {
                // The strings are non-null properties and are always written, so the !! reads
                // expect a value on every field.
                return UserDetails(
                    Weight = parcel.readFloat(),
                    PreferredUnits = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The nested fields sit straight after the marker, in line with
                        // writeToParcel.
                        PreferredUnits.CREATOR.createFromParcel(parcel)
                    },
                    IsAdmin = parcel.readInt() != 0,
                    IsShowUniversity = parcel.readInt() != 0,
                    IsShowBiometrics = parcel.readInt() != 0,
                    IsShowRedeemRewards = parcel.readInt() != 0,
                    IsHraEnabled = parcel.readInt() != 0,
                    FirstName = parcel.readString()!!,
                    LastName = parcel.readString()!!,
                    MobileNumber = parcel.readString()!!,
                    IsTextEnabled = parcel.readInt() != 0,
                    FirebaseDeviceTokenId = parcel.readString()!!,
                    PreferredLanguageCode = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<UserDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
