package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * action is a plain String, not DeviceAuditBodyAction, so any value is accepted.
 */
data class DeviceAuditBody(
	@SerializedName("Type") val type: String,
	@SerializedName("Action") val action: String
)
