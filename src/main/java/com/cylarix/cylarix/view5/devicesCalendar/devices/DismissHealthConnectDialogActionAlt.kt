/*
 * Forwards each invocation to the wrapped dismiss callback, with no other effect.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

class DismissHealthConnectDialogActionAlt(private val onDialogDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDialogDismiss.invoke()
    }
}
