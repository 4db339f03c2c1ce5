package com.cylarix.cylarix.network3

/**
 * EntryDate is the only non-null field; every other field may be absent.
 */
data class DeviceCalendarEntry(
	val EntityId: String?,
	val EntryDate: String,
	val EntryType: String?,
	val Source: String?,
	val SourceId: String?,
	val Values: List<DeviceCalendarValue>?,
	val LogoUrl: String?,
	val CreatedBy: String?,
	val CreatedDateTime: String?,
	val LastModifiedBy: String?,
	val LastModifiedDateTime: String?
)
