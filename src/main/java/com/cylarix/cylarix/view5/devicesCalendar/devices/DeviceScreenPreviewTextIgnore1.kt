/*
 * Accepts a deviceType string and drops it without acting on it.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

internal object DeviceScreenPreviewTextIgnore1 : (String) -> Unit { override fun invoke(deviceType: String) { } }
