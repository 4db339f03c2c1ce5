package com.cylarix.cylarix.network1.v3Hra.result

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ConditionsObject(
    @SerializedName("Biometrics") val biometrics: Condition,
    @SerializedName("Habits") val habits: Condition,
    @SerializedName("Dimensions") val dimensions: Condition,
    @SerializedName("Conditions") val conditions: Condition,
    @SerializedName("ColumnHeaders") val columnHeaders: ColumnHeaders?,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ConditionsObject> {
        override fun createFromParcel(parcel: Parcel): ConditionsObject {
            // Reads the four Condition blocks and then the columnHeaders marker in exactly the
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
        biometrics.writeToParcel(out, flags)
        habits.writeToParcel(out, flags)
        dimensions.writeToParcel(out, flags)
        conditions.writeToParcel(out, flags)
        // A 0 marker stands for null columnHeaders, and a 1 is followed by its data, matching the
        // readInt check on read.
        if (columnHeaders == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            columnHeaders.writeToParcel(out, flags)
        }
    }
}
