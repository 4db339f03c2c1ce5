/*
 * A no-op () -> Unit singleton: calling it does nothing and returns Unit.
 */
package com.cylarix.cylarix.view5.devices

object CannotInstallHealthConnectDialogPreviewDismiss : () -> Unit {
    override fun invoke(): Unit = Unit
}
