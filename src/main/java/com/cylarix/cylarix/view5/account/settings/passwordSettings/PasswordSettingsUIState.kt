/*
 * Plain state snapshot for the password settings screen; the view model rebuilds it whole on each
 * change.
 */
package com.cylarix.cylarix.view5.account.settings.passwordSettings

data class PasswordSettingsUIState(
    var initialized: Boolean = false,
    var dataLoaded: Boolean = false,
    var email: String? = null,
    var preferredEmail: String? = null,
    var snackBarMessage: String? = null,
    var isButtonEnabled: Boolean = true
)
