/*
 * A file-private (String) -> Unit that discards its deviceType argument.
 */
package com.cylarix.cylarix.view5.devices

private object DeviceScreenPreviewTextCallback4 : (String) -> Unit {
    override fun invoke(deviceType: String) = Unit
}
