package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class PlanYearData  (val Current: PlanYear, val Next: PlanYear?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // Current is written first with no presence flag because its type does not allow null.
            Current.let {
                it.writeToParcel(
                    dest,
                    flags
                )


            }
            // Flag whether the optional next plan year follows
            if (Next == null) {
                writeInt(0)
            } else {
                writeInt(1)
                Next.writeToParcel(dest, flags)
            }
        }
    }

    companion object  CREATOR : Parcelable.Creator<PlanYearData> {
        override fun createFromParcel(source: Parcel): PlanYearData {
            return with(source) {
                // Current is read before the flag int. A flag of 0 gives a null Next, and nothing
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
