package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class GenerateTokenResponseData(
    @SerializedName("TokenData") val tokenData: GenerateTokenResponseTokenData?,
    @SerializedName("LoginExperienceData") val loginExperienceData: LoginExperienceData?,
    @SerializedName("LoginStage") val loginStage: String,
    @SerializedName("RedesignEnabled") val redesignEnabled: Boolean,
): Parcelable {
    /**
     * Maps the raw loginStage string by exact, case-sensitive match; any unlisted value falls back
     * to Error, the same as "Error" itself.
     */
    val stage: LoginStage2
        get() {
            return when(loginStage) {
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
     * Write order must mirror the parcel constructor: flag and tokenData, flag and
     * loginExperienceData, loginStage, then redesignEnabled as 1 or 0. Reordering misaligns every
     * later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (tokenData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tokenData.writeToParcel(parcel, flags)
        }
        if (loginExperienceData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            loginExperienceData.writeToParcel(parcel, flags)
        }
        parcel.writeString(loginStage)
        parcel.writeInt(if (redesignEnabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
