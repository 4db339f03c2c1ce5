/*
 * A file-private (String) -> Unit that discards its deviceType argument.
 */
package com.cylarix.cylarix.view5.devices

private object DevicePreviewTextCallback6 : (String) -> Unit {
    override fun invoke(deviceType: String) = Unit
}
