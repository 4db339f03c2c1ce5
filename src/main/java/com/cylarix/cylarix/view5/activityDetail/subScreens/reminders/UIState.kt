/*
 * Holds the reminders screen state as one immutable value. Each field has a default, so an empty
 * state can be shown before any data loads, with initialized left false until it is set.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.reminders

import com.cylarix.cylarix.network3.RemindersResponse
import com.cylarix.cylarix.view5.account.communicationPreferences.CommunicationPreferencesDialogTypes
import java.util.ArrayList

data class UIState(
    val initialized: Boolean = false,
    val remindersResponse: RemindersResponse? = null,

    val remindersTrackerId: String? = null,
    val isTextRemindersEnabled: Boolean = false,

    val trackingPreferencesDialog: CommunicationPreferencesDialogTypes = CommunicationPreferencesDialogTypes.None,
    val time: String = "8:00 AM",
    val enabledDays : ArrayList<String> = arrayListOf()
)
