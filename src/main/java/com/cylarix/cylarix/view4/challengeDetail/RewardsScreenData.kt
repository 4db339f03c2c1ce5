/*
 * Passes a program name and its awards as a Parcelable by writing the name, then the award count,
 * then each award in order, and reading them back in the same order.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class RewardsScreenData(val programName: String, val awards: ArrayList<Awards>): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(programName)
        // createFromParcel reads this count to know how many awards follow.
        parcel.writeInt(awards.size)
        awards.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardsScreenData> {
        override fun createFromParcel(parcel: Parcel): RewardsScreenData {
            val programName = parcel.readString()
            val size = parcel.readInt()
            val awards = ArrayList<Awards>(size)
            (0 until size).forEach {
                awards.add(parcelableCreator<Awards>().createFromParcel(parcel))
            }
            // If readString returned null for the name, the non-null assertion throws here.
            return RewardsScreenData(programName!!, awards)
        }

        override fun newArray(size: Int): Array<RewardsScreenData?> {
            return arrayOfNulls(size)
        }
    }
}
