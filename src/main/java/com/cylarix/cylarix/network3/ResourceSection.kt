/*
 * Carries one resource section that Gson fills from the SectionId, SectionTitle and
 * SectionDescription keys, and makes it Parcelable so it can be passed inside a Parcel.
 * writeToParcel writes the three strings in a fixed order, and CREATOR must read them back in that
 * same order.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ResourceSection(
        @SerializedName("SectionId") val sectionId: String,
        @SerializedName("SectionTitle") val sectionTitle: String,
        @SerializedName("SectionDescription") val sectionDescription: String?
): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceSection> =
                object : Parcelable.Creator<ResourceSection> {
                    // The first two reads are asserted with !!, so a parcel holding null in either
                    // slot throws NullPointerException, while the description may come back as
                    // null.
                    override fun createFromParcel(parcel: Parcel): ResourceSection = ResourceSection(
                            parcel.readString()!!,
                            parcel.readString()!!,
                            parcel.readString()
                    )

                    override fun newArray(size: Int): Array<ResourceSection?> = arrayOfNulls(size)
                }
    }

    override fun describeContents(): Int {
        return 0;
    }
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(sectionId)
        out.writeString(sectionTitle)
        out.writeString(sectionDescription)
    }

}
