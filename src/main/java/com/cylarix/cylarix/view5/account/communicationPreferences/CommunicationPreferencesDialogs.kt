/*
 * Builds the alert shown after a communication-preference change and picks its text and buttons
 * from a CommunicationPreferencesDialogTypes value. The single composable resolves a message
 * string, an optional Cancel button and an optional middle action button, then passes all three to
 * CommonDialog. Every button calls dismissDialog first, and some then call goToProfileInformation
 * or verifyMessage. The preview functions render it for several types with no-op callbacks.
 */
package com.cylarix.cylarix.view5.account.communicationPreferences

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Each preview passes empty lambdas, so its buttons render but do nothing when tapped.
 */
@Preview
@Composable
fun RemindersUnverifiedPreview() {
    CommunicationPreferencesDialog(
        type = CommunicationPreferencesDialogTypes.RemindersUnverified,
        dismissDialog = {},
        goToProfileInformation = {},
        verifyMessage = {}
    )
}

@Preview
@Composable
fun EnableTrackingRemindersVerifiedPhoneNumberPreview() {
    CommunicationPreferencesDialog(
        type = CommunicationPreferencesDialogTypes.EnableTrackingRemindersVerifiedPhoneNumber,
        dismissDialog = {},
        goToProfileInformation = {},
        verifyMessage = {}
    )
}

@Preview
@Composable
fun EnableWellnessProgramVerifiedPhoneNumberPreview() {
    CommunicationPreferencesDialog(
        type = CommunicationPreferencesDialogTypes.EnableWellnessProgramVerifiedPhoneNumber,
        dismissDialog = {},
        goToProfileInformation = {},
        verifyMessage = {}
    )
}

@Preview
@Composable
fun EnableTrackingRemindersUnVerifiedPhoneNumberPreview() {
    CommunicationPreferencesDialog(
        type = CommunicationPreferencesDialogTypes.EnableTrackingRemindersUnVerifiedPhoneNumber,
        dismissDialog = {},
        goToProfileInformation = {},
        verifyMessage = {}
    )
}

@Preview
@Composable
fun EnableWellnessProgramUnVerifiedPhoneNumberPreview() {
    CommunicationPreferencesDialog(
        type = CommunicationPreferencesDialogTypes.EnableWellnessProgramUnVerifiedPhoneNumber,
        dismissDialog = {},
        goToProfileInformation = {},
        verifyMessage = {}
    )
}

@Preview
@Composable
fun EnableTrackingRemindersNoPhoneNumberPreview() {
    CommunicationPreferencesDialog(
        type = CommunicationPreferencesDialogTypes.EnableTrackingRemindersNoPhoneNumber,
        dismissDialog = {},
        goToProfileInformation = {},
        verifyMessage = {}
    )
}

@Preview
@Composable
fun VerifyNoWellnessPreview() {
    CommunicationPreferencesDialog(
        type = CommunicationPreferencesDialogTypes.VerifyNoWellness,
        dismissDialog = {},
        goToProfileInformation = {},
        verifyMessage = {}
    )
}

@Preview
@Composable
fun VerifyWithWellnessPreview() {
    CommunicationPreferencesDialog(
        type = CommunicationPreferencesDialogTypes.VerifyWithWellness,
        dismissDialog = {},
        goToProfileInformation = {},
        verifyMessage = {}
    )
}

/**
 * The caller owns the dialog state: dismissDialog must close the dialog, because every button and
 * the final CommonDialog argument route through it.
 */
@Composable
fun CommunicationPreferencesDialog(
    type: CommunicationPreferencesDialogTypes,
    dismissDialog:() -> Unit,
    goToProfileInformation:() -> Unit,
    verifyMessage:() -> Unit,
){
    // This when has no else branch, so it covers every enum value, and adding a type will not
    // compile until it gets a message here. Some types share text: both UnVerified types use the
    // same "updated" string, and both NoPhoneNumber types use the same "in order to" string.
    val message = when(type){
        // None gets an empty message, but the checks below still give it a Cancel button and no
        // middle button.
        CommunicationPreferencesDialogTypes.None ->
            ""
        CommunicationPreferencesDialogTypes.EnableTrackingRemindersVerifiedPhoneNumber ->
            stringResource(R.string.communication_texts_resubscribed1)
        CommunicationPreferencesDialogTypes.EnableWellnessProgramVerifiedPhoneNumber ->
            stringResource(R.string.communication_texts_resubscribed2)
        CommunicationPreferencesDialogTypes.EnableTrackingRemindersUnVerifiedPhoneNumber ->
            stringResource(R.string.communication_texts_preference_has_been_updated)
        CommunicationPreferencesDialogTypes.EnableWellnessProgramUnVerifiedPhoneNumber ->
            stringResource(R.string.communication_texts_preference_has_been_updated)
        CommunicationPreferencesDialogTypes.EnableWellnessProgramNoPhoneNumber ->
            stringResource(R.string.communication_texts_in_order_to)
        CommunicationPreferencesDialogTypes.EnableTrackingRemindersNoPhoneNumber ->
            stringResource(R.string.communication_texts_in_order_to)
        CommunicationPreferencesDialogTypes.VerifyNoWellness ->
            stringResource(R.string.communication_texts_number_updated1)
        CommunicationPreferencesDialogTypes.VerifyWithWellness ->
            stringResource(R.string.communication_texts_number_updated2)
        CommunicationPreferencesDialogTypes.RemindersUnverified ->
            stringResource(R.string.communication_texts_please_verify)
    }

    // Cancel button, hidden for the confirmation dialogs
    val cancel =
        if (type != CommunicationPreferencesDialogTypes.EnableWellnessProgramUnVerifiedPhoneNumber &&
            type != CommunicationPreferencesDialogTypes.EnableTrackingRemindersUnVerifiedPhoneNumber &&
            type != CommunicationPreferencesDialogTypes.EnableTrackingRemindersVerifiedPhoneNumber &&
            type != CommunicationPreferencesDialogTypes.EnableWellnessProgramVerifiedPhoneNumber &&
            type != CommunicationPreferencesDialogTypes.VerifyNoWellness &&
            type != CommunicationPreferencesDialogTypes.VerifyWithWellness
        ) {
            // Of the ten types, this button appears for only four: None, RemindersUnverified and
            // the two NoPhoneNumber types.
            CommonDialogButton(
                stringResource(R.string.general_cancel),
                CommonColors.secondaryGray,
                {dismissDialog()}
            )
        } else {
            // A null here passes no Cancel button to CommonDialog, which leaves the middle button
            // as the only way to close the dialog.
            null
        }

    // Go to profile information
    val goToTrackInfo = CommonDialogButton(
        stringResource(R.string.account_communications_go_to_profile_info),
        WRTheme.colors.primary,
        {
            // The dialog is dismissed before navigating, so the caller clears its dialog state
            // before the profile screen opens.
            dismissDialog()
            goToProfileInformation()
        }
    )

    // Verify Message
    val verifyPhone = CommonDialogButton(
        stringResource(R.string.reminder_dialog_resend_verification),
        WRTheme.colors.primary,
        {
            // As with the profile button, the dialog is closed first, and only then is the
            // verification resend triggered.
            dismissDialog()
            verifyMessage()
        }
    )

    // Ok button
    val ok = CommonDialogButton(
        stringResource(R.string.general_ok),
        WRTheme.colors.primary,
        {dismissDialog()}
    )

    // Submit button depends on the dialog type
    val middle =
        // No phone number: send the user to the profile information
        if(
            type == CommunicationPreferencesDialogTypes.EnableTrackingRemindersNoPhoneNumber ||
            type == CommunicationPreferencesDialogTypes.EnableWellnessProgramNoPhoneNumber
        ) {
            // The two NoPhoneNumber types pair this button with Cancel, so the user can go add a
            // number or back out.
            goToTrackInfo
        }
        else {
            if (
                type == CommunicationPreferencesDialogTypes.RemindersUnverified
            ) {
                // RemindersUnverified shows the resend-verification action next to Cancel.
                verifyPhone
            }
            else if (
                type == CommunicationPreferencesDialogTypes.None ||
                type == CommunicationPreferencesDialogTypes.VerifyNoWellness ||
                type == CommunicationPreferencesDialogTypes.VerifyWithWellness
            ) {
            // This will be blank
            null
            }
            else {
                // This covers the four Enable types with a verified or unverified number. They
                // have no Cancel button, so OK is their only button.
                ok
            }
        }

    // The arguments are positional: the first is null, then the message, the cancel and middle
    // buttons, and dismissDialog. For VerifyNoWellness and VerifyWithWellness, both button slots
    // are null, so dismissDialog is the only callback CommonDialog receives.
    CommonDialog(
        null,
        message,
        cancel,
        middle,
        dismissDialog
    )
}
