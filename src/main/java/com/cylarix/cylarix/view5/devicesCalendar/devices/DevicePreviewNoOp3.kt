/*
 * Function object with no arguments whose invoke returns without doing anything.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

internal object DevicePreviewNoOp3 : () -> Unit { override fun invoke() { } }
