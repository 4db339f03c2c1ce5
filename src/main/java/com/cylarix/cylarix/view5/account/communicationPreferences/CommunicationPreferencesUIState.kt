/*
 * Holds the communication preferences screen state. Every Boolean defaults to false and the dialog
 * to None, so a fresh instance shows nothing enabled.
 */
package com.cylarix.cylarix.view5.account.communicationPreferences

data class CommunicationPreferencesUIState(
    var initialized: Boolean = false,
    var dataLoaded: Boolean = false,
    val showVerification: Boolean = false,
    val trackingRemindersEnabled: Boolean = false,
    val showWellnessProgramUpdateSection: Boolean = false,
    val wellnessProgramUpdatesEnabled: Boolean = false,
    val emailCommunicationsEnabled: Boolean = false,
    val programProgressEmailEnabled: Boolean = false,
    val leaderboardAnonymityEnabled: Boolean = false,
    val communicationPreferencesDialog: CommunicationPreferencesDialogTypes = CommunicationPreferencesDialogTypes.None
)
