package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

import org.parceler.Transient

data class AuthenticateV3Result(
        @Transient
        var key: Int = 1,
        @SerializedName("Data") var data: AuthenticateV3ResultData,
        @SerializedName("ClientSide") var clientSide: ClientSide?
) : Parcelable {

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // @Transient comes from Parceler and does not affect this hand-written
                // writeToParcel. key is still written first and read first.
                parcel.writeInt(key)
                // data is written without a null flag, so it must never be null. The reader calls
                // AuthenticateV3ResultData.CREATOR at this same position.
                data.writeToParcel(parcel, flags)
                // A 0/1 flag comes before clientSide so the reader knows whether a clientSide
                // follows.
                if (clientSide == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        clientSide!!.writeToParcel(parcel, flags)
                }
        }

        companion object CREATOR : Parcelable.Creator<AuthenticateV3Result> {
                override fun createFromParcel(parcel: Parcel): AuthenticateV3Result {
                        // Arguments are evaluated left to right, which matches the write order:
                        // key, data, flag, clientSide.
                        return AuthenticateV3Result(
                                parcel.readInt(),
                                AuthenticateV3ResultData.CREATOR.createFromParcel(parcel),
                                if (parcel.readInt() == 0) null
                                else ClientSide.CREATOR.createFromParcel(parcel)
                        )
                }

                override fun newArray(size: Int): Array<AuthenticateV3Result?> {
                        return arrayOfNulls(size)
                }
        }
}
