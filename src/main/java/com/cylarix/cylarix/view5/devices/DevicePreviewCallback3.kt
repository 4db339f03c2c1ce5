/*
 * A private singleton callback whose invoke simply returns Unit.
 */
package com.cylarix.cylarix.view5.devices

private object DevicePreviewCallback3 : () -> Unit {
    override fun invoke() = Unit
}
