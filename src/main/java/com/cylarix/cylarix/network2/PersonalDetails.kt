/*
 * Holds a start date string and a custom flag read from JSON. In a Parcel they are stored as the
 * string followed by the flag as an int, and the creator reads them back in that order.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class PersonalDetails (@SerializedName("StartDate") val startDate: String, @SerializedName("IsCustom") val isCustom:Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(startDate)
            // The boolean is written as an int, 1 for true and 0 for false.
            if(isCustom){
                writeInt(1)
            }else{
                writeInt(0)
            }

        }
    }

    companion object  CREATOR : Parcelable.Creator<PersonalDetails> {
        override fun createFromParcel(source: Parcel): PersonalDetails {
            return with(source) {
                val startDate = readString()!!
                // Any nonzero value is read back as true, so 1 becomes true and 0 becomes false.
                var icvalue = readInt()
                PersonalDetails(
                    startDate,
                    (icvalue != 0)) }
        }

        override fun newArray(size: Int): Array<PersonalDetails?> {
            return arrayOfNulls(size)
        }
    }}
