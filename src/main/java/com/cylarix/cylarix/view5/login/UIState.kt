/*
 * Holds the login screen's display state, with defaults for a screen not yet initialized: spinner
 * shown and language dialog shown.
 */
package com.cylarix.cylarix.view5.login

import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.util2.Environment
import com.cylarix.cylarix.view5.language.MultiLingualHelper

/**
 * Only errorMessage is read-only, so it changes through copy, and the environment default is
 * fetched each time an instance is built without one.
 */
data class UIState(
    var initialized: Boolean = false,
    var environment: Environment = AppModeUtil.getEnvironment(),
    var showProgressSpinner: Boolean = true,
    var maintenanceMessage: String? = null,
    val errorMessage: String? = null,
    var logo: String = "",
    var email: String = "",

    var preferredLanguage: MultiLingualHelper.Language? = null,
    var showLanguageDialog: Boolean = true,

    var forceAppUpdate: Boolean = false,

    var isPasswordPlaceholder: Boolean = false,
    var passwordPlaceholder: String = "",

    var isGodMode: Boolean = false,

    var version: String = "",
)
