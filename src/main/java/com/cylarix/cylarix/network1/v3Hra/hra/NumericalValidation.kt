package com.cylarix.cylarix.network1.v3Hra.hra

import android.os.Parcel
import android.os.Parcelable

data class NumericalValidation(val Min:Int?, val Max:Int?, val StepInterval:Int?):Parcelable {
    /**
     * The three fields are read in the same order as written: Min, Max, StepInterval. A change on
     * either side shifts every later value.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt()==0) null else parcel.readInt(),
        if(parcel.readInt()==0) null else parcel.readInt(),
        if(parcel.readInt()==0) null else parcel.readInt())

    /**
     * Each nullable Int is written as a flag, then the value if present. For example, Min=5,
     * Max=null, StepInterval=1 writes 1,5,0,1,1.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if(Min==null)parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(Min)
        }
        if(Max==null)parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(Max)
        }
        if(StepInterval==null)parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(StepInterval)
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
