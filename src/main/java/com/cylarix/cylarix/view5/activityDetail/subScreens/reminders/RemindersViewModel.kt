/*
 * Holds the reminder settings for one activity tracker and the user's phone status. Two
 * independent IO coroutines load them into mutable fields. After each change it republishes an
 * immutable UIState snapshot on the UI scope. User actions (toggle, time, days) change those
 * fields, may raise a preferences dialog, and send the whole reminder back through
 * updateRemindersAPI. initializeViewModel has to run first, because updates return early without
 * an activity id and tracker id, and several body fields come from the loaded response.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.reminders

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.UserProfile2
import com.cylarix.cylarix.network3.RemindersResponse
import com.cylarix.cylarix.network3.RemindersUpdateBody
import com.cylarix.cylarix.network3.TrackerHelper
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view5.account.communicationPreferences.CommunicationPreferencesDialogTypes
import com.cylarix.cylarix.view5.account.communicationPreferences.UserPhoneState

import kotlinx.coroutines.launch

import timber.log.Timber

class RemindersViewModel(
    application: Application,
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val cylaRixNetwork3Service: CylaRixNetwork3Service,
    private val tokenRefreshHelper: TokenRefreshHelper
) : BaseViewModel(application) {

    /**
     * Compose reads this, and it is only ever replaced as a whole by updateUIState, so each
     * publish is a new snapshot rather than a partial edit.
     */
    var uiState by mutableStateOf(UIState())

    var activityId: String? = null
    var remindersTrackerId: String? = null
    var remindersResponse: RemindersResponse? = null

    var isTextRemindersEnabled = false
    var trackingPhoneState: UserPhoneState = UserPhoneState.Missing
    var trackingPreferencesDialog: CommunicationPreferencesDialogTypes = CommunicationPreferencesDialogTypes.None
    /**
     * Used until reminders load, and again whenever the server response has no time.
     */
    var time: String = "8:00 AM"
    /**
     * Holds day names as produced by getEnabledDaysString, not the boolean flags the UI passes in.
     */
    var enabledDays: ArrayList<String> = arrayListOf()

    @Synchronized
    fun updateUIState() {
        // The snapshot copies the field values at the moment the launched block runs on uiScope,
        // not at the moment of the call; @Synchronized only covers launching the coroutine.
        uiScope.launch {
            uiState = UIState(
                isReady = true,
                remindersResponse,
                remindersTrackerId,
                isTextRemindersEnabled,
                trackingPreferencesDialog,
                time,
                enabledDays
            )
        }
    }

    /**
     * The two loads run concurrently, so until the profile returns, trackingPhoneState keeps its
     * Missing default even if reminders are already shown.
     */
    fun initializeViewModel(trackerId: String, activityId: String) {
        this.activityId = activityId
        remindersTrackerId = trackerId

        // Get Reminders
        ioScope.launch {
            // An empty id triggers a lookup by activity id; if that lookup yields null, no
            // reminders load and this path never marks the state ready.
            if (trackerId.isNotEmpty()) {
                remindersTrackerId = trackerId
                _getReminders(remindersTrackerId!!)
            } else {
                // Make another API call to get tracker id
                remindersTrackerId = TrackerHelper.getTrackerId(cylaRixNetwork3Service, activityId)
                if (remindersTrackerId != null) {
                    _getReminders(remindersTrackerId!!)
                }
            }
        }

        // Get User Profile
        ioScope.launch {
            _getUserProfile()
        }
    }

    /**
     * Re-reads only the profile, so a changed phone status is picked up while the reminder fields
     * stay as they are.
     */
    fun refreshData() {
        // Get User Profile
        ioScope.launch {
            _getUserProfile()
        }
    }

    private suspend fun _getReminders(trackerId: String) {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            remindersResponse = cylaRixNetwork3Service.getReminders(trackerId)
            // Counts as enabled only when the flag is exactly true; a missing response or a null
            // flag means off.
            isTextRemindersEnabled = remindersResponse?.data?.reminderDto?.enabled == true
            time = remindersResponse?.data?.reminderDto?.time ?: "8:00 AM"
            enabledDays = remindersResponse?.data?.reminderDto?.enabledDays ?: arrayListOf()

            // Published once, after all three fields are set, so the UI never sees a half-applied
            // response.
            updateUIState()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    private suspend fun _getUserProfile() {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            val userProfile: UserProfile2 = cylaRixServiceKotlin.getUserProfile2()
            // The inner catch separates mapping failures from network failures, though both reach
            // the same handler.
            try {
                trackingPhoneState = determineTrackingPhoneState(userProfile)
            } catch (e: Exception) {
                ViewModelErrorHelper.handleError(e)
            }
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    /**
     * Examples: a null or "" number gives Missing; a number with isTextEnabled false gives
     * Unverified; with it true gives Verified.
     */
    private fun determineTrackingPhoneState(userProfile: UserProfile2): UserPhoneState {
        return if (userProfile.mobileNumber.isNullOrEmpty()) {
            UserPhoneState.Missing
        } else {
            if (userProfile.isTextEnabled) UserPhoneState.Verified else UserPhoneState.Unverified
        }
    }

    /**
     * Each list index is matched against a DaysOfWeek ordinal, so the input order must follow that
     * enum. False entries and indexes past the seven days are dropped. For example, a list that is
     * true only at Monday's ordinal gives ["Monday"].
     */
    private fun getEnabledDaysString(enabledDays: List<Boolean>): ArrayList<String> {
        val enabledDaysString = enabledDays.mapIndexed { index, element ->
            when (index) {
                DaysOfWeek.Sunday.ordinal -> { if (element) "Sunday"  else null }
                DaysOfWeek.Monday.ordinal -> { if (element) "Monday"  else null }
                DaysOfWeek.Tuesday.ordinal -> { if (element) "Tuesday"  else null }
                DaysOfWeek.Wednesday.ordinal -> { if (element) "Wednesday"  else null }
                DaysOfWeek.Thursday.ordinal -> { if (element) "Thursday"  else null }
                DaysOfWeek.Friday.ordinal -> { if (element) "Friday"  else null }
                DaysOfWeek.Saturday.ordinal -> { if (element) "Saturday"  else null }
                else -> null
            }
        }.filterNotNull()

        return arrayListOf<String>().apply {
            addAll(enabledDaysString)
        }
    }

    // User interactions
    fun hideDialog() {
        trackingPreferencesDialog = CommunicationPreferencesDialogTypes.None
        updateUIState()
    }

    /**
     * Unlike updateTime, this does not republish UIState, so the snapshot's days refresh only on
     * the next publish.
     */
    fun updateEnabledDays(enabledDays: ArrayList<Boolean>) {
        this.enabledDays = getEnabledDaysString(enabledDays)
        updateRemindersAPI()
    }

    fun updateTime(time: String) {
        this.time = time
        updateUIState()
        updateRemindersAPI()
    }

    /**
     * Unverified shows a dialog but leaves the flag unchanged and still saves. Verified switches
     * on and selects every day. Missing shows a dialog and returns before saving. Turning off
     * clears the flag and saves.
     */
    fun updateTrackingRemindersEnabled(value: Boolean) {
        if (value) {
            when (trackingPhoneState) {
                UserPhoneState.Unverified -> {
                    trackingPreferencesDialog = CommunicationPreferencesDialogTypes.RemindersUnverified
                    updateUIState()
                }

                UserPhoneState.Verified -> {
                    trackingPreferencesDialog = CommunicationPreferencesDialogTypes.EnableTrackingRemindersVerifiedPhoneNumber
                    isTextRemindersEnabled = true
                    // Seven true flags map to all seven day names.
                    enabledDays = getEnabledDaysString(listOf(true, true, true, true, true, true, true))
                    updateUIState()
                }

                UserPhoneState.Missing -> {
                    trackingPreferencesDialog = CommunicationPreferencesDialogTypes.EnableTrackingRemindersNoPhoneNumber
                    updateUIState()

                    return
                }
                else -> {}
            }
        } else {
            isTextRemindersEnabled = false
            updateUIState()
        }

        updateRemindersAPI()
    }

    private fun updateRemindersAPI() {
        ioScope.launch {
            _updateRemindersAPI()
        }
    }

    /**
     * Copying into locals lets the null checks smart-cast and keeps both ids fixed while the body
     * is built.
     */
    private suspend fun _updateRemindersAPI() {
        val activityId = this.activityId
        val remindersTrackerId = this.remindersTrackerId

        if (activityId.isNullOrEmpty() || remindersTrackerId.isNullOrEmpty()) {
            Timber.d( "This should not happen")
            return
        }

        try {
            // alwaysOn, intensity, unit and userId pass through from the last published response;
            // enabled, days and time come from the live fields the user edits.
            val body =
                RemindersUpdateBody(
                    activityId = activityId,
                    alwaysOn = uiState.remindersResponse?.data?.reminderDto?.alwaysOn == true,
                    enabled = isTextRemindersEnabled,
                    enabledDays = enabledDays,
                    intensity = uiState.remindersResponse?.data?.reminderDto?.intensity ?: "",
                    time = time,
                    trackerId = remindersTrackerId,
                    unit = uiState.remindersResponse?.data?.reminderDto?.unit ?: "",
                    userId = uiState.remindersResponse?.data?.reminderDto!!.userId
                )

            // The body is built before the token check, so a failure while building it skips the
            // network call entirely.
            tokenRefreshHelper.refreshTokenIfNeeded()
            cylaRixNetwork3Service.updateReminders(body)
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun sendTextToolVerification() {
        ioScope.launch {
            _sendTextToolVerification()
        }
    }

    /**
     * Public and suspending, so a coroutine can await it directly; failures are handled and also
     * logged with their message.
     */
    suspend fun _sendTextToolVerification() {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            cylaRixNetwork3Service.verifyProgramUpdatesMobileNumber()
        } catch (e: Exception) {
            ViewModelErrorHelper.handleError(e)
            Timber.d("Error sending text tool verification: ${e.localizedMessage}")
        }
    }

    // Custom Classes
    data class UIState(
        val isReady: Boolean = false,
        val remindersResponse: RemindersResponse? = null,
        val remindersTrackerId: String? = null,
        val isTextRemindersEnabled: Boolean = false,
        val trackingPreferencesDialog: CommunicationPreferencesDialogTypes? = null,
        val time: String = "",
        val enabledDays: List<String>? = listOf()
    )
}
