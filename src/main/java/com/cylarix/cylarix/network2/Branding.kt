package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class Branding(
    var BrandColor: String = "",
    var CompanyLogoUri: String = "",
    var CompanyName: String = ""
) : Parcelable {
    /**
     * The write order must match the read order in createFromParcel, or fields come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(BrandColor)
        parcel.writeString(CompanyLogoUri)
        parcel.writeString(CompanyName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Branding> {
        override fun createFromParcel(parcel: Parcel): Branding {
            // The !! throws on a null string; writeToParcel never writes one because all three
            // properties are non-null.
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
