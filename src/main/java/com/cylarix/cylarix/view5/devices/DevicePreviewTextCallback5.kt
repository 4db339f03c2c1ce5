/*
 * A private no-op callback taking a String. Its deviceType argument is ignored.
 */
package com.cylarix.cylarix.view5.devices

private object DevicePreviewTextCallback5 : (String) -> Unit {
    override fun invoke(deviceType: String) = Unit
}
