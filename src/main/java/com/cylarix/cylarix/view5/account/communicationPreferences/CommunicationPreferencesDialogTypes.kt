/*
 * Lists the dialog cases of the communication preferences flow, and each of the two enable groups
 * splits by verified, unverified or missing phone number.
 */
package com.cylarix.cylarix.view5.account.communicationPreferences

enum class CommunicationPreferencesDialogTypes {
    None,
    EnableTrackingRemindersVerifiedPhoneNumber,
    EnableTrackingRemindersUnVerifiedPhoneNumber,
    EnableTrackingRemindersNoPhoneNumber,
    EnableWellnessProgramVerifiedPhoneNumber,
    EnableWellnessProgramUnVerifiedPhoneNumber,
    EnableWellnessProgramNoPhoneNumber,
    RemindersUnverified,
    VerifyNoWellness,
    VerifyWithWellness
}
