/*
 * Login request body that Gson serializes, and that can also be parceled. writeToParcel writes
 * four strings and then the optional trust-device map, and CREATOR.createFromParcel reads back the
 * exact same sequence. trustDeviceIds has no default, so every caller has to pass it, even if only
 * as null.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class AuthenticateV3Body(
        @SerializedName("UserName") val userName: String = "",

        @SerializedName("DevicePlatform") val devicePlatform: String = "",

        @SerializedName("EntityId") var entityId: String = "",

        @SerializedName("PasswordHash") val passwordHash: String = "",

        @SerializedName("TrustDeviceIds") val trustDeviceIds: HashMap<String, String>?
) : Parcelable {

        override fun describeContents(): Int {
                return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(userName)
                parcel.writeString(devicePlatform)
                parcel.writeString(entityId)
                parcel.writeString(passwordHash)
                // A leading int marks whether a map follows: 0 means null, and 1 means a size and
                // then that many key/value string pairs. For example, a two-entry map is written
                // as 1, 2, k1, v1, k2, v2.
                if (trustDeviceIds == null) {
                        parcel.writeInt(0)
                } else {
                        parcel.writeInt(1)
                        parcel.writeInt(trustDeviceIds.size)
                        // Pairs go out in HashMap iteration order. That order is not stable, but
                        // the reader puts them back into a map, so it does not matter.
                        for ((k, v) in trustDeviceIds) {
                                parcel.writeString(k)
                                parcel.writeString(v)
                        }
                }
        }

        companion object CREATOR : Parcelable.Creator<AuthenticateV3Body> {
                override fun createFromParcel(parcel: Parcel): AuthenticateV3Body {
                        // These four reads must stay in the same order as the writes in
                        // writeToParcel. Otherwise fields come back swapped or misaligned.
                        val userName = parcel.readString()!!
                        val devicePlatForm = parcel.readString()!!
                        val entityId = parcel.readString()!!
                        val passwordHash = parcel.readString()!!
                        // phoneNumber holds the trustDeviceIds map. A 0 flag restores null.
                        val phoneNumber: HashMap<String, String>? = if (parcel.readInt() == 0) {
                                null
                        } else {
                                // The size serves as the loop count and as the map's initial
                                // capacity.
                                val size = parcel.readInt()
                                HashMap<String, String>(size).also{ map ->
                                        for (i: Int in 0 until size) {
                                                // map[k] = v compiles to map.set(k, v), and its
                                                // arguments are evaluated left to right. So the key
                                                // string is read before its value, matching
                                                // writeToParcel.
                                                map[parcel.readString()!!] = parcel.readString()!!
                                        }
                                }
                        }


                        return AuthenticateV3Body(
                                userName,
                                devicePlatForm,
                                entityId,
                                passwordHash,
                                phoneNumber

                        )
                }

                override fun newArray(size: Int): Array<AuthenticateV3Body?> {
                       return arrayOfNulls(size)
                }

        }
}
