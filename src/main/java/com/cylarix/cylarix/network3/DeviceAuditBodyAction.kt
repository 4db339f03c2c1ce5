/*
 * Defines the two audit action constants: connected and disconnected.
 */
package com.cylarix.cylarix.network3

enum class DeviceAuditBodyAction {
	connected,
	disconnected,
}
