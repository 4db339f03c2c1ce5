package com.cylarix.cylarix.network3

/**
 * Data is a read-only List, unlike the ArrayList used by sibling wrappers.
 */
data class GetDeviceCalendarEntriesResult(
    val Data: List<DeviceCalendarEntry>
)
