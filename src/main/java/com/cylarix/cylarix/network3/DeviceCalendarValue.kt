package com.cylarix.cylarix.network3

/**
 * All three fields are nullable, so callers must handle any of them missing.
 */
data class DeviceCalendarValue(
	val DisplayValue: String?,
	val FieldName: String?,
	val Value: String?
)
