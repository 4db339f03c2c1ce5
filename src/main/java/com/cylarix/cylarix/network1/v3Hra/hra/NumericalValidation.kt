package com.cylarix.cylarix.network1.v3Hra.hra

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class NumericalValidation(@SerializedName("Min") val min:Int?, @SerializedName("Max") val max:Int?, @SerializedName("StepInterval") val stepInterval:Int?):Parcelable {
    /**
     * The three fields are read in the same order as written: min, max, stepInterval. A change on
     * either side shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()==0) null else parcel.readInt(),
        if(parcel.readInt()==0) null else parcel.readInt(),
        if(parcel.readInt()==0) null else parcel.readInt())

    /**
     * Each nullable Int is written as a flag, then the value if present. For example, min=5,
     * max=null, stepInterval=1 writes 1,5,0,1,1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(min==null)parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(min)
        }
        if(max==null)parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(max)
        }
        if(stepInterval==null)parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(stepInterval)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NumericalValidation> {
        override fun createFromParcel(parcel: Parcel): NumericalValidation {
            return NumericalValidation(parcel)
        }

        override fun newArray(size: Int): Array<NumericalValidation?> {
            return arrayOfNulls(size)
        }
    }

}
