/*
 * Holds three flags for a phone verification dialog: one enabled state and two verified states.
 */
package com.cylarix.cylarix.view3.account

data class PhoneVerificationDialogData(
    val isTextToolEnabled: Boolean,
    val isTextRemindersVerified: Boolean,
    val isTextToolVerified: Boolean
)
