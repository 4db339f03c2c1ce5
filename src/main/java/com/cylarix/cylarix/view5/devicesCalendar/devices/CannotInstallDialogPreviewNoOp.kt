/*
 * Function object with no arguments whose invoke does nothing at all.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

internal object CannotInstallDialogPreviewNoOp : () -> Unit { override fun invoke() { } }
