/*
 * Shows a one-button alert whose message is chosen from three verification flags in
 * PhoneVerificationDialogData. Any exception is logged and no dialog appears.
 */
package com.cylarix.cylarix.view3.account

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.meritain.CylaRix.R

import timber.log.Timber

object AccountVerificationHelper {

    fun showPhoneNumberVerificationDialog(context: Context, phoneVerificationDialogData: PhoneVerificationDialogData) {
        try {
            val alertDialogBuilder = AlertDialog.Builder(context)

            // If the text tool is disabled, the message is tracking-only. If it is enabled,
            // reminders verified without the tool gives wellness-only, the tool verified without
            // reminders gives tracking-only, and both or neither gives the general wellness
            // message.
            if(phoneVerificationDialogData.isTextToolEnabled) {
                if(phoneVerificationDialogData.isTextRemindersVerified && !phoneVerificationDialogData.isTextToolVerified) {
                    alertDialogBuilder.setMessage(context.resources.getString(R.string.account_mobile_verification_wellness_only))
                } else if(phoneVerificationDialogData.isTextToolVerified && !phoneVerificationDialogData.isTextRemindersVerified) {
                    alertDialogBuilder.setMessage(context.resources.getString(R.string.account_mobile_verification_tracking_only))
                } else {
                    alertDialogBuilder.setMessage(context.resources.getString(R.string.account_mobile_verification_wellness))
                }
            } else {
                alertDialogBuilder.setMessage(context.resources.getString(R.string.account_mobile_verification_tracking_only))
            }
            // The OK handler is empty because the dialog closes itself when the button is clicked.
            alertDialogBuilder.setNegativeButton(context.resources.getString(R.string.general_ok)) { _, _ ->

            }
            alertDialogBuilder.show()
        } catch(ex: Exception) {
            Timber.d("Error showing phone number dialog: ${ex.message}")
        }
    }
}
