/*
 * Holds the single Boolean from JSON key "Data" and parcels it as one int.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * data is a var, so the flag can be changed after parsing.
 */
data class OutcomeAlternativePostResult(@SerializedName("Data") var data:Boolean):Parcelable {
    /**
     * Any nonzero int reads as true, so the 1 or 0 that writeToParcel writes comes back unchanged.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt()!=0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (data) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OutcomeAlternativePostResult> {
        override fun createFromParcel(parcel: Parcel): OutcomeAlternativePostResult {
            return OutcomeAlternativePostResult(parcel)
        }

        override fun newArray(size: Int): Array<OutcomeAlternativePostResult?> {
            return arrayOfNulls(size)
        }
    }

}
