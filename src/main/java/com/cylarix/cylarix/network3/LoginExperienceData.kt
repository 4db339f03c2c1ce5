/*
 * Carries login errors, contacts and an entity URL, filled by Gson from capitalized JSON keys and
 * passed between Android components as a Parcelable. writeToParcel and Creator.createFromParcel
 * walk the same fixed field order, so adding or reordering a field means changing both together.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class LoginExperienceData(
    @SerializedName("LoginErrors") val loginErrors: ArrayList<String>?,
    @SerializedName("Contacts") val contacts: ArrayList<Contact>?,
    @SerializedName("EntityUrl") val entityUrl: String?
)   : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes the string list, then a 0/1 presence flag for contacts, then the size and each
         * contact when present, then the URL; two contacts write 1, 2, contact, contact.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeStringList(loginErrors)
            if (contacts == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(contacts.size)
                contacts.forEach { it -> it.writeToParcel(out, flags) }

            }
            out.writeString(entityUrl)
        }

        class Creator : Parcelable.Creator<LoginExperienceData> {
            /**
             * Reads in write order; flag 0 yields null contacts, kept distinct from an empty list,
             * which was written as 1 then 0.
             */
            override fun createFromParcel(parcel: Parcel): LoginExperienceData {
                val loginErrors = parcel.createStringArrayList()
                val contacts : ArrayList<Contact>?
                if (parcel.readInt() == 0) {
                    contacts = null
                }
                else {
                    val contactsSize = parcel.readInt()
                    contacts = ArrayList<Contact>(contactsSize)
                    (0 until contactsSize).forEach { _ ->
                        contacts.add(parcelableCreator<Contact>().createFromParcel(parcel))
                    }
                }
                val entityUrl = parcel.readString()
                return  LoginExperienceData(loginErrors, contacts, entityUrl)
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
