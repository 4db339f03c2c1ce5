package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry.TrackerEntryTypeEnum

data class TrackerStub (@SerializedName("TrackerId") var trackerId: String, @SerializedName("TrackerName") var trackerName: String, @SerializedName("TrackerType") var trackerType: String, @SerializedName("DisplayIcon") var displayIcon: String?, @SerializedName("ImageCode") var imageCode: String?) : Parcelable {

    /**
     * Reads in the same order writeToParcel writes; the first three strings must be non-null or
     * this throws.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()) {
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(trackerId)
        dest.writeString(trackerName)
        dest.writeString(trackerType)
        dest.writeString(displayIcon)
        dest.writeString(imageCode)
    }

    /**
     * Naming the companion CREATOR exposes it as the static field Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<TrackerStub> {
        override fun createFromParcel(parcel: Parcel): TrackerStub {
            return TrackerStub(parcel)
        }

        override fun newArray(size: Int): Array<TrackerStub?> {
            return arrayOfNulls(size)
        }
    }

    val type : TrackerEntryTypeEnum get() {
        // Matching ignores case, so "YesNo" or "YESNO" both map to YesNo; any other text yields
        // Undefined.
        val lowerType = trackerType.lowercase()
        when(lowerType) {
            "measurement" -> return TrackerEntryTypeEnum.Measurement
            "fitness" -> return TrackerEntryTypeEnum.Fitness
            "count" -> return TrackerEntryTypeEnum.Count
            "yesno" -> return TrackerEntryTypeEnum.YesNo
            "multiplechoice" -> return TrackerEntryTypeEnum.MultipleChoice
        }
        return TrackerEntryTypeEnum.Undefined
    }
}
