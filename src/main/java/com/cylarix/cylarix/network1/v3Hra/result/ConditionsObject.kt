package com.cylarix.cylarix.network1.v3Hra.result

import android.os.Parcel
import android.os.Parcelable

data class ConditionsObject(
    val Biometrics: Condition,
    val Habits: Condition,
    val Dimensions: Condition,
    val Conditions: Condition,
    val ColumnHeaders: ColumnHeaders?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ConditionsObject> {
        override fun createFromParcel(parcel: Parcel): ConditionsObject {
            // Reads the four Condition blocks and then the ColumnHeaders marker in exactly the
            // order writeToParcel writes them. Reordering either side misreads every later field.
            return ConditionsObject(
                Condition.createFromParcel(parcel),
                Condition.createFromParcel(parcel),
                Condition.createFromParcel(parcel),
                Condition.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else ColumnHeaders.createFromParcel(
                    parcel
                )
            )
        }


        override fun newArray(size: Int): Array<ConditionsObject?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        Biometrics.writeToParcel(out, flags)
        Habits.writeToParcel(out, flags)
        Dimensions.writeToParcel(out, flags)
        Conditions.writeToParcel(out, flags)
        // A 0 marker stands for null ColumnHeaders, and a 1 is followed by its data, matching the
        // readInt check on read.
        if (ColumnHeaders == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            ColumnHeaders.writeToParcel(out, flags)
        }
    }
}
