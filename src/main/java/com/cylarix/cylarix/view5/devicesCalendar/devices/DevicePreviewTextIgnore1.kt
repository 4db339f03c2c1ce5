/*
 * Takes a deviceType string and ignores it, doing nothing on invoke.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

internal object DevicePreviewTextIgnore1 : (String) -> Unit { override fun invoke(deviceType: String) { } }
