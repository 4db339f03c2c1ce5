/*
 * Is a callable object whose invocation does nothing and returns Unit.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

internal object HealthConnectDialogPreviewContent : () -> Unit {
    override fun invoke() = Unit
}
