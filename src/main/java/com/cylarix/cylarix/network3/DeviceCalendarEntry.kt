package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * entryDate is the only non-null field; every other field may be absent.
 */
data class DeviceCalendarEntry(
	@SerializedName("EntityId") val entityId: String?,
	@SerializedName("EntryDate") val entryDate: String,
	@SerializedName("EntryType") val entryType: String?,
	@SerializedName("Source") val source: String?,
	@SerializedName("SourceId") val sourceId: String?,
	@SerializedName("Values") val values: List<DeviceCalendarValue>?,
	@SerializedName("LogoUrl") val logoUrl: String?,
	@SerializedName("CreatedBy") val createdBy: String?,
	@SerializedName("CreatedDateTime") val createdDateTime: String?,
	@SerializedName("LastModifiedBy") val lastModifiedBy: String?,
	@SerializedName("LastModifiedDateTime") val lastModifiedDateTime: String?
)
