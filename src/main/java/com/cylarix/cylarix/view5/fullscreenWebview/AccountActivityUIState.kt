/*
 * Immutable snapshot of the web screen's loading flag, user name and close request.
 */
package com.cylarix.cylarix.view5.fullscreenWebview

data class AccountActivityUIState(
    val initialized: Boolean = false,
    val userName: String = "",
    val finishActivity: Boolean = false
)
