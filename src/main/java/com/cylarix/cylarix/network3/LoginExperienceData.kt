package com.cylarix.cylarix.network3

import android.os.Parcel
import android.os.Parcelable

data class LoginExperienceData(
    val LoginErrors: ArrayList<String>?,
    val Contacts: ArrayList<Contact>?,
    val EntityUrl: String?
)   : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order here must match the read order in createFromParcel exactly: errors,
         * contacts flag, size, contacts, URL.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeStringList(LoginErrors)
            // A 0/1 flag keeps a null list apart from an empty one. An empty list writes 1 then a
            // size of 0.
            if (Contacts == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(Contacts.size)
                // Each contact is read back through Contact.CREATOR, so that reader must consume
                // exactly what this writes.
                Contacts.forEach { it -> it.writeToParcel(out, flags) }

            }
            out.writeString(EntityUrl)
        }

        class Creator : Parcelable.Creator<LoginExperienceData> {
            override fun createFromParcel(parcel: Parcel): LoginExperienceData {
                // A null list written by writeStringList comes back as null here.
                val LoginErrors = parcel.createStringArrayList()
                val Contacts : ArrayList<Contact>?
                if (parcel.readInt() == 0) {
                    Contacts = null
                }
                else {
                    val contactsSize = parcel.readInt()
                    Contacts = ArrayList<Contact>(contactsSize)
                    (0 until contactsSize).forEach { _ ->
                        Contacts.add(Contact.CREATOR.createFromParcel(parcel))
                    }
                }
                val EntityUrl = parcel.readString()
                return  LoginExperienceData(LoginErrors, Contacts, EntityUrl)
            }

            override fun newArray(size: Int): Array<LoginExperienceData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LoginExperienceData> = Creator()
        }

}
