/*
 * Carries a company's brand color, logo URI and name, read from JSON through Gson and passed
 * between Android components as a Parcelable; writeToParcel and CREATOR.createFromParcel must keep
 * the three strings in the same order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Branding(
    @SerializedName("BrandColor") var brandColor: String = "",
    @SerializedName("CompanyLogoUri") var companyLogoUri: String = "",
    @SerializedName("CompanyName") var companyName: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brandColor)
        parcel.writeString(companyLogoUri)
        parcel.writeString(companyName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Branding> {
        override fun createFromParcel(parcel: Parcel): Branding {
            // Reads the strings back in the order writeToParcel wrote them; each !! throws if a
            // null string was written.
            return Branding(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Branding?> {
            return arrayOfNulls(size)
        }
    }
}
