package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.Locale

data class TrackerEntry(
        @SerializedName("EntryDate") val entryDate: String,
        @SerializedName("EntryType") val entryType: String?,
        @SerializedName("Id") val id: String?,
        @SerializedName("TrackerId") val trackerId: String,
        @SerializedName("Source") val source: String?,
        @SerializedName("Values") val values: ArrayList<TrackerEntryValue>?
) {
    val trackerEntrySourceEnum: TrackerEntrySource
        get() {
            // Exact, case-sensitive check; an entryType of "Device" takes precedence over source.
            if (entryType == "Device") {
                return TrackerEntrySource.Device;
            }

            // A null or unrecognised source gives Normal; both upload sources map to UploadFile.
            return when (this.source?.lowercase(Locale.ROOT)) {
                "device" -> TrackerEntrySource.Device
                "coach" -> TrackerEntrySource.Coach
                "trackerfeed", "biometricupload" -> TrackerEntrySource.UploadFile
                else -> TrackerEntrySource.Normal
            }
        }
}
