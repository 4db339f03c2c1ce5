package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class PlanYearData  (@SerializedName("Current") val current: PlanYear, @SerializedName("Next") val next: PlanYear?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // current is written first with no presence flag because its type does not allow null.
            current.let {
                it.writeToParcel(
                    dest,
                    flags
                )


            }
            // Flag whether the optional next plan year follows
            if (next == null) {
                writeInt(0)
            } else {
                writeInt(1)
                next.writeToParcel(dest, flags)
            }
        }
    }

    companion object  CREATOR : Parcelable.Creator<PlanYearData> {
        override fun createFromParcel(source: Parcel): PlanYearData {
            return with(source) {
                // current is read before the flag int. A flag of 0 gives a null next, and nothing
                // more is read.
                PlanYearData(PlanYear.createFromParcel(source), if (readInt() == 0) {null}else{PlanYear.createFromParcel(source)}

                )
            }
        }

        override fun newArray(size: Int): Array<PlanYearData?> {
            return arrayOfNulls(size)
        }
    }
}
