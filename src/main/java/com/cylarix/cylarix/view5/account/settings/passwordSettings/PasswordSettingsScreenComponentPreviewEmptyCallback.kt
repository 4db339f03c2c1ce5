/*
 * A callback with no arguments that does nothing when invoked.
 */
package com.cylarix.cylarix.view5.account.settings.passwordSettings

private object PasswordSettingsScreenComponentPreviewEmptyCallback : () -> Unit {
    override fun invoke() {

    }
}
