/*
 * Carries a self-report program's display data between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the CREATOR companion rebuilds them by
 * reading in that same order. Any change to the field list must change both methods together, or
 * every later field is read from the wrong position.
 */
package com.cylarix.cylarix.view4.selfReport

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class SelfReportProgramData(
    val programName: String,
    val startDate: String,
    val endDate: String,
    val requiresApproval: Boolean,
    val banner: SelfReportBanner,
    val checkBoxText: String?,
    val hasComment: Boolean,
) : Parcelable {
    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as ints (1 or 0) and read back as "not 0". The banner is written inline
     * through its own writeToParcel rather than through writeParcelable, so no class name precedes
     * its fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(programName)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeInt(if (requiresApproval) 1 else 0)
        banner.writeToParcel(parcel, flags)
        parcel.writeString(checkBoxText)
        parcel.writeInt(if (hasComment) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SelfReportProgramData> {
        /**
         * The three leading strings are non-null properties, so each was written non-null and the
         * !! reads hold for a parcel made by writeToParcel. checkBoxText is nullable and is read
         * without !!, so a null written there comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): SelfReportProgramData {
            return SelfReportProgramData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                // Read in the same order as written by writeToParcel
                parcelableCreator<SelfReportBanner>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
            )
        }

        /**
         * Gives the framework an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<SelfReportProgramData?> {
            return arrayOfNulls(size)
        }
    }
}
