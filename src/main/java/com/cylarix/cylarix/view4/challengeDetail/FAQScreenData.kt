/*
 * Lets a list of FAQs entries travel through a Parcel: writeToParcel writes a count and then each
 * entry, and CREATOR reads the count back and rebuilds that many entries in the same order.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class FAQScreenData(val faqs: ArrayList<FAQs>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first, for example 2 followed by both entries, so createFromParcel knows
        // how many entries to read.
        parcel.writeInt(faqs.size)
        faqs.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    // Define CREATOR object
    companion object CREATOR : Parcelable.Creator<FAQScreenData> {
        override fun createFromParcel(parcel: Parcel): FAQScreenData {
            val size = parcel.readInt()
            val faqs = ArrayList<FAQs>(size)
            repeat(size) {
                faqs.add(FAQs.CREATOR.createFromParcel(parcel))
            }
            return FAQScreenData(faqs)
        }

        override fun newArray(size: Int): Array<FAQScreenData?> {
            return arrayOfNulls(size)
        }
    }
}
