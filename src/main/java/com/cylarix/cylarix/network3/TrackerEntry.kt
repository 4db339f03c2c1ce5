package com.cylarix.cylarix.network3

import java.util.Locale

data class TrackerEntry(
        val EntryDate: String,
        val EntryType: String?,
        val Id: String?,
        val TrackerId: String,
        val Source: String?,
        val Values: ArrayList<TrackerEntryValue>?
) {
    val trackerEntrySourceEnum: TrackerEntrySource
        get() {
            // Exact, case-sensitive check; an EntryType of "Device" takes precedence over Source.
            if (EntryType == "Device") {
                return TrackerEntrySource.Device;
            }

            // A null or unrecognised Source gives Normal; both upload sources map to UploadFile.
            return when (this.Source?.lowercase(Locale.ROOT)) {
                "device" -> TrackerEntrySource.Device
                "coach" -> TrackerEntrySource.Coach
                "trackerfeed", "biometricupload" -> TrackerEntrySource.UploadFile
                else -> TrackerEntrySource.Normal
            }
        }
}
