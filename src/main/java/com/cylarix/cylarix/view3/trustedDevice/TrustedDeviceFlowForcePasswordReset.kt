/*
 * Packs a user id hash, a list of masked contacts and the old password hash into a Parcelable for
 * the forced password reset flow. writeToParcel and createFromParcel must agree on one field
 * order: first string, contact count, each contact, then the second string.
 */
package com.cylarix.cylarix.view3.trustedDevice

import android.os.Parcel
import android.os.Parcelable

import com.cylarix.cylarix.network2.Contact

import java.util.ArrayList

data class TrustedDeviceFlowForcePasswordReset(
    val userIdHash: String,
    val maskedContacts: ArrayList<Contact>,
    val oldPasswordHash: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userIdHash)
        // The count goes first so the reader knows how many contacts to rebuild; with two contacts
        // the parcel holds the hash, 2, both contacts, then the old hash.
        parcel.writeInt(maskedContacts.size)
        maskedContacts.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(oldPasswordHash)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrustedDeviceFlowForcePasswordReset> {
        override fun createFromParcel(parcel: Parcel): TrustedDeviceFlowForcePasswordReset {
            // The non-null assertion throws NullPointerException if the parcel holds null here.
            val userIdHash = parcel.readString()!!
            val size = parcel.readInt()
            val maskedContacts = ArrayList<Contact>(size)
            for (i in 0 until size) {
                maskedContacts.add(Contact.CREATOR.createFromParcel(parcel))
            }
            val oldPasswordHash = parcel.readString()!!
            return TrustedDeviceFlowForcePasswordReset(userIdHash, maskedContacts, oldPasswordHash)
        }

        override fun newArray(size: Int): Array<TrustedDeviceFlowForcePasswordReset?> {
            return arrayOfNulls(size)
        }
    }
}
