package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class SelfReportDetailsResponseKotlin (
    val Data: SelfReportDetailsResponseData
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flag or wrapper fields are written, so the parcel layout is exactly that of
        // Data, which createFromParcel reads back unchanged.
        Data.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SelfReportDetailsResponseKotlin> {
        override fun createFromParcel(parcel: Parcel): SelfReportDetailsResponseKotlin {
            return SelfReportDetailsResponseKotlin(SelfReportDetailsResponseData.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SelfReportDetailsResponseKotlin?> {
            return arrayOfNulls(size)
        }
    }
}
