package com.cylarix.cylarix.network3

import android.os.Parcel
import android.os.Parcelable

data class GenerateTokenResponseData(
    val TokenData: GenerateTokenResponseTokenData?,
    val LoginExperienceData: LoginExperienceData?,
    val LoginStage: String,
    val RedesignEnabled: Boolean,
): Parcelable {
    /**
     * Maps the raw LoginStage string by exact, case-sensitive match; any unlisted value falls back
     * to Error, the same as "Error" itself.
     */
    val stage: LoginStage2
        get() {
            return when(LoginStage) {
                "Authenticated" -> LoginStage2.Authenticated
                "Verification" -> LoginStage2.Verification
                "Error" -> LoginStage2.Error
                "Pending" -> LoginStage2.Pending
                "DeviceUnverified" -> LoginStage2.UntrustedDevice
                "FirstLogin" -> LoginStage2.FirstLogin
                "ForceReset" -> LoginStage2.ForceReset
                else -> LoginStage2.Error
            }
        }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GenerateTokenResponseData> {
            override fun createFromParcel(parcel: Parcel): GenerateTokenResponseData {
                return GenerateTokenResponseData(parcel)
            }

            override fun newArray(size: Int): Array<GenerateTokenResponseData?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Nullable parts are preceded by a presence flag (0 = absent).
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else GenerateTokenResponseTokenData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() != 0) com.cylarix.cylarix.network3.LoginExperienceData.CREATOR.createFromParcel(parcel) else null,
        parcel.readString()!!,
        parcel.readInt() != 0
    ) {
    }

    /**
     * Write order must mirror the parcel constructor: flag and TokenData, flag and
     * LoginExperienceData, LoginStage, then RedesignEnabled as 1 or 0. Reordering misaligns every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (TokenData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            TokenData.writeToParcel(parcel, flags)
        }
        if (LoginExperienceData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            LoginExperienceData.writeToParcel(parcel, flags)
        }
        parcel.writeString(LoginStage)
        parcel.writeInt(if (RedesignEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
