package com.cylarix.cylarix.view3.account

/**
 * EventBus event posted after a profile update with the server's notification text; the profile
 * and communications screens show it in a snackbar.
 */
data class AccountUpdateMessage(val message: String?)
