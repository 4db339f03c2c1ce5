/*
 * Holds an optional NumericalValidation that Gson maps from the JSON key "Numerical", and carries
 * it between Android components as a Parcelable. A presence flag is written before the nested
 * object's own fields.
 */
package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class HraValidation(@SerializedName("Numerical") val numerical: NumericalValidation?): Parcelable {
    /**
     * This reads the flag that writeToParcel wrote first. A 0 gives null; any other value means
     * the nested NumericalValidation fields follow.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()==0) null else NumericalValidation.CREATOR.createFromParcel(parcel)
   )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Null writes only a 0 with no payload, so the constructor must read the flag before
        // anything else.
        if(numerical==null)parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            numerical.writeToParcel(parcel,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HraValidation> {
        override fun createFromParcel(parcel: Parcel): HraValidation {
            return HraValidation(parcel)
        }

        override fun newArray(size: Int): Array<HraValidation?> {
            return arrayOfNulls(size)
        }
    }
}
