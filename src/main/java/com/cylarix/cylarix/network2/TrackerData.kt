/*
 * Describes a tracker as Gson reads it from JSON with the annotated field names, and lets it pass
 * through an Android Parcel. writeToParcel writes the strings, the user metrics, the field list
 * and the optional entry list in one fixed order. Creator.createFromParcel reads them back in
 * exactly that order, and hands each nested object to its own creator. The CREATOR field in the
 * companion object is the instance that Android's Parcelable lookup uses.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry.TrackerEntryTypeEnum
import kotlinx.parcelize.parcelableCreator

data class TrackerData(
    @SerializedName("TrackerId") val trackerId: String,
    @SerializedName("TrackerName") val trackerName: String,
    @SerializedName("TrackerIcon") val trackerIcon: String,
    @SerializedName("TrackerType") val trackerType: String,
    @SerializedName("TrackerUserMetrics") val trackerUserMetrics: TrackerUserMetrics,
    @SerializedName("TrackerFields") val trackerFields: ArrayList<TrackerField>,
    @SerializedName("TrackerEntries") var trackerEntries: ArrayList<TrackerEntry>?,
) : Parcelable {

    /**
     * Matches trackerType without regard to case and works it out again on each access, so "YesNo"
     * becomes "yesno" and maps to YesNo, while an unknown text such as "yes no" falls to
     * Undefined.
     */
    val type: TrackerEntryTypeEnum get() = when (trackerType.lowercase()) {
        "measurement"     -> TrackerEntryTypeEnum.Measurement
        "fitness"         -> TrackerEntryTypeEnum.Fitness
        "count"           -> TrackerEntryTypeEnum.Count
        "yesno"           -> TrackerEntryTypeEnum.YesNo
        "multiplechoice"  -> TrackerEntryTypeEnum.MultipleChoice
        else              -> TrackerEntryTypeEnum.Undefined
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(trackerId)
        parcel.writeString(trackerName)
        parcel.writeString(trackerIcon)
        parcel.writeString(trackerType)
        trackerUserMetrics.writeToParcel(parcel, flags)
        // The count comes before the items so the reader knows how many TrackerField blocks
        // follow, for example 3 followed by three blocks.
        parcel.writeInt(trackerFields.size)
        trackerFields.forEach {
            it.writeToParcel(parcel, flags)
        }
        // A marker keeps null apart from empty: null writes only 0, while an empty list writes 1
        // and then 0, so it comes back as an empty list rather than null.
        trackerEntries.let { entries ->
            if (entries == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(entries.size)
                entries.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<TrackerData> {
        /**
         * Each read has to line up with a write in writeToParcel. Moving one line here without the
         * matching line there shifts every value after it.
         */
        override fun createFromParcel(parcel: Parcel) = TrackerData(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcelableCreator<TrackerUserMetrics>().createFromParcel(parcel),
            parcel.readInt().let { size ->
                ArrayList<TrackerField>(size).also { list ->
                    repeat(size) {
                        list.add(TrackerField.CREATOR.createFromParcel(parcel))
                    }
                }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<TrackerEntry>(size).also { list ->
                    repeat(size) {
                        list.add(TrackerEntry.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )

        /**
         * Gives Android a typed array of the requested size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<TrackerData>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrackerData> = Creator()
    }
}
