/*
 * Maps one JSON calendar value: field name, raw value and display text, each nullable.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class DeviceCalendarValue(
	@SerializedName("DisplayValue") val displayValue: String?,
	@SerializedName("FieldName") val fieldName: String?,
	@SerializedName("Value") val value: String?
)
