package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * data is a read-only List, unlike the ArrayList used by sibling wrappers.
 */
data class GetDeviceCalendarEntriesResult(
    @SerializedName("Data") val data: List<DeviceCalendarEntry>
)
