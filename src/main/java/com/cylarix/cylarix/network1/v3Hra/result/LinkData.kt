/*
 * Carries course counts, an optional curriculum id, two flags and optional challenge tags from
 * JSON. It parcels them as six flat values. The parcel has no field names, so createFromParcel
 * must read them in the same order that writeToParcel writes them.
 */
package com.cylarix.cylarix.network1.v3Hra.result

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class LinkData(@SerializedName("AvailableCoursesCount") val availableCoursesCount: Int, @SerializedName("CompletedCoursesCount") val completedCoursesCount: Int, @SerializedName("CurriculumId") val curriculumId: String?, @SerializedName("HasHistory") val hasHistory: Boolean, @SerializedName("HasChallenges") val hasChallenges: Boolean, @SerializedName("ChallengeTags") val challengeTags: ArrayList<String>?) : Parcelable {
    companion object CREATOR : Parcelable.Creator<LinkData> {
        override fun createFromParcel(parcel: Parcel): LinkData {
            return LinkData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<LinkData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(availableCoursesCount)
        out.writeInt(completedCoursesCount)
        out.writeString(curriculumId)
        out.writeInt((if (hasHistory) 1 else 0))
        out.writeInt((if (hasChallenges) 1 else 0))
        // Parcel writes a null list so that createStringArrayList returns null, so a null
        // challengeTags survives the round trip.
        out.writeStringList(challengeTags)
    }
}
