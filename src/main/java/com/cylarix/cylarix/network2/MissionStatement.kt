/*
 * Describes one mission statement, with a numeric type code, some text and two flags, read from
 * JSON. It is parcelled as an int, a string and two ints. getType converts the raw code into a
 * MissionStatementType value for callers.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * editable is the only var, so it alone can change after parsing.
 */
data class MissionStatement(@SerializedName("Type") val type:Int,@SerializedName("Text") val text:String="", @SerializedName("Editable") var editable:Boolean=false,@SerializedName("Enabled") val enabled:Boolean=false): Parcelable {
    /**
     * Reads in writeToParcel's order: Type, text, editable, enabled. The booleans are sent as
     * ints, with nonzero meaning true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()!=0,
    parcel.readInt()!=0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(text)
        parcel.writeInt(if (editable) 1 else 0)
        parcel.writeInt(if (enabled) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Maps 0, 1 and 2 to Company, Wellness and Personal. Any other code, such as 5 or -1, falls
     * back to Company, so an unknown code reads the same as 0.
     */
    fun getType(): MissionStatementType {
        return when(type){
            0 -> MissionStatementType.Company
            1 -> MissionStatementType.Wellness
            2 -> MissionStatementType.Personal
            else -> MissionStatementType.Company
        }
    }

    companion object CREATOR : Parcelable.Creator<MissionStatement> {
        override fun createFromParcel(parcel: Parcel): MissionStatement {
            return MissionStatement(parcel)
        }

        override fun newArray(size: Int): Array<MissionStatement?> {
            return arrayOfNulls(size)
        }
    }

}
