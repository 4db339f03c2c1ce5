/*
 * Carries a user's id, organizer id, access token, profile string and a forceHistorical flag, and
 * lets Android pass it between components as a Parcelable. writeToParcel writes the fields in
 * declaration order, and the nested Creator reads them back in that same order. Adding, removing
 * or reordering a field needs the same change in both places.
 */
package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class BelnovelUser(
        var _id: String?,
        var organizer_id: String?,
        var access_token: String?,
        var profile: String?,

        var forceHistorical: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeString(_id)
            it.writeString(organizer_id)
            it.writeString(access_token)
            it.writeString(profile)

            // The flag is stored as an int, 1 for true and 0 for false, and the reader treats any
            // nonzero value as true.
            it.writeInt(if (forceHistorical) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<BelnovelUser> {
        override fun createFromParcel(source: Parcel): BelnovelUser {
            // Each readString may return null, which the nullable String? fields accept unchanged.
            return BelnovelUser(
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BelnovelUser?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BelnovelUser> = Creator()
    }
}
