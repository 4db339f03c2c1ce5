package com.cylarix.cylarix.network3

/**
 * Action is a plain String, not DeviceAuditBodyAction, so any value is accepted.
 */
data class DeviceAuditBody(
	val Type: String,
	val Action: String
)
