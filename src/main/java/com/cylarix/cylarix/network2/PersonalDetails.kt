package com.cylarix.cylarix.network2

import android.os.Parcel
import android.os.Parcelable

data class PersonalDetails (val StartDate: String, val IsCustom:Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest){
            writeString(StartDate)
            // The Boolean is stored as an int, 1 for true and 0 for false.
            if(IsCustom){
                writeInt(1)
            }else{
                writeInt(0)
            }

        }
    }

    companion object  CREATOR : Parcelable.Creator<PersonalDetails> {
        override fun createFromParcel(source: Parcel): PersonalDetails {
            return with(source) {
                val str = readString()!!
                var icvalue = readInt()
                // Any nonzero int reads back as true, so the 1/0 written round-trips.
                PersonalDetails(
                    str,
                    (icvalue != 0)) }
        }

        override fun newArray(size: Int): Array<PersonalDetails?> {
            return arrayOfNulls(size)
        }
    }}
