package com.cylarix.cylarix.view5.devicesCalendar.devices

/**
 * Wraps the dismiss callback so each invoke forwards straight to it.
 */
internal class CannotInstallDismissButton(
    private val onDialogDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() = onDialogDismiss()
}
