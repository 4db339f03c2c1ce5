/*
 * Packs a user id hash, masked contacts, a password length and a password hash into a Parcelable
 * for the trust-device flow. The contact list is written as a count followed by each contact, and
 * createFromParcel reads the fields back in exactly that sequence.
 */
package com.cylarix.cylarix.view3.trustedDevice

import android.os.Parcel
import android.os.Parcelable

import com.cylarix.cylarix.network2.Contact

import java.util.ArrayList

data class TrustedDeviceFlowTrustDevice(
    val userIdHash: String,
    val maskedContacts: ArrayList<Contact>,
    val passwordLength: Int,
    val passwordHash: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userIdHash)
        parcel.writeInt(maskedContacts.size)
        maskedContacts.forEach { it.writeToParcel(parcel, flags) }
        // The password length sits between the contact list and the hash, so it is written only
        // after every contact.
        parcel.writeInt(passwordLength)
        parcel.writeString(passwordHash)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrustedDeviceFlowTrustDevice> {
        override fun createFromParcel(parcel: Parcel): TrustedDeviceFlowTrustDevice {
            val userIdHash = parcel.readString()!!
            val size = parcel.readInt()
            val maskedContacts = ArrayList<Contact>(size)
            for (i in 0 until size) {
                maskedContacts.add(Contact.CREATOR.createFromParcel(parcel))
            }
            // This read only lines up after the loop has consumed exactly size contacts; with zero
            // contacts it follows the count directly, and any mismatch shifts this and every later
            // field.
            val passwordLength = parcel.readInt()
            val passwordHash = parcel.readString()!!
            return TrustedDeviceFlowTrustDevice(userIdHash, maskedContacts, passwordLength, passwordHash)
        }

        override fun newArray(size: Int): Array<TrustedDeviceFlowTrustDevice?> {
            return arrayOfNulls(size)
        }
    }
}
