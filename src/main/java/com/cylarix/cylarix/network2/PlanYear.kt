package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class PlanYear (val Id:String, val StartDate: String, val EndDate: String, val PlanYearKeyId: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The four strings are written in declaration order, and createFromParcel reads them in that
     * order, requiring each to be non-null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(Id)
            writeString(StartDate)
            writeString(EndDate)
            writeString(PlanYearKeyId)
        }
    }

    companion object  CREATOR : Parcelable.Creator<PlanYear> {
        override fun createFromParcel(source: Parcel): PlanYear {
            return with(source) {
                PlanYear(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!
                )
            }
        }

        override fun newArray(size: Int): Array<PlanYear?> {
            return arrayOfNulls(size)
        }
    }
}
