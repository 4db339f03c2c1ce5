package com.cylarix.cylarix.network3

import android.os.Parcel
import android.os.Parcelable

data class GenerateTokenResponseTokenData(
    val Token: String = "",
    val ExpirationDate: String = "",
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with (parcel) {
            writeString(Token)
            writeString(ExpirationDate)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenerateTokenResponseTokenData> {
        /**
         * Reads Token then ExpirationDate, the order writeToParcel writes them; each !! throws if
         * a null string was parcelled.
         */
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            GenerateTokenResponseTokenData(
                readString()!!,
                readString()!!,
            )
        }

        override fun newArray(size: Int): Array<GenerateTokenResponseTokenData?> {
            return arrayOfNulls(size)
        }
    }
}
