/*
 * Takes a deviceType string and discards it, with no effect at all.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

internal object DevicePreviewTextIgnore2 : (String) -> Unit { override fun invoke(deviceType: String) { } }
