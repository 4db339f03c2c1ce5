package com.cylarix.cylarix.view5.account.settings.passwordSettings

/**
 * A callback that accepts two strings and ignores both of them.
 */
private object PasswordSettingsScreenComponentPreviewStringCallback : (String, String) -> Unit {
    override fun invoke(password: String, newPassword: String) {

    }

}
