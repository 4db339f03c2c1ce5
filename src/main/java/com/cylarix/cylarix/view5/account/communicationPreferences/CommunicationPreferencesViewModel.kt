/*
 * Loads the signed-in user's communication settings, turns them into toggle values and
 * phone-verification states, and hands them to Compose as one immutable UI-state snapshot.
 * getInitialData runs on ioScope: it refreshes the token, sets showWellnessProgramUpdateSection
 * from the authenticate result, fetches the profile, then calls updateProfileData, which fills the
 * fields and calls updateUIState. Each toggle method changes a field and the cached userProfile,
 * rebuilds the snapshot, then sends the whole profile through updateUser in the background. Update
 * failures are reported as EventBus events, not through uiState. The toggle methods need
 * userProfile to be loaded first, and showVerification relies on the section flag being set before
 * the profile is applied.
 */
package com.cylarix.cylarix.view5.account.communicationPreferences

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.UserProfile2
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view3.account.PhoneVerificationError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.HttpException
import timber.log.Timber

class CommunicationPreferencesViewModel(
	application: Application,
	val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
	private val authenticateV3Repository: AuthenticateV3Repository,
	private val tokenRefreshHelper: TokenRefreshHelper,
	private val cylaRixNetwork3Service: CylaRixNetwork3Service
) : BaseViewModel(application)
{
	/**
	 * These plain fields are not observed by Compose; after changing any of them, call
	 * updateUIState so the screen sees the new values.
	 */
	var showVerification = false
	var trackingRemindersEnabled = false
	var showWellnessProgramUpdateSection = false
	var wellnessProgramUpdatesEnabled = false
	var leaderboardAnonymityEnabled = false
	var emailCommunicationsEnabled = false
	var programProgressEmailEnabled = false
	var userProfile: UserProfile2? = null

	/**
	 * The only observable state; it is always replaced whole, never changed in place.
	 */
	var uiState by mutableStateOf(CommunicationPreferencesUIState())

	var communicationPreferencesDialog: CommunicationPreferencesDialogTypes = CommunicationPreferencesDialogTypes.None
	var trackingPhoneState: UserPhoneState = UserPhoneState.Missing
	var wellnessProgramUpdatePhoneState: UserPhoneState = UserPhoneState.Missing

	/**
	 * The snapshot is built inside the launched coroutine, so it holds the field values at the
	 * time the coroutine runs, not at the time of the call. The first argument is always true.
	 */
	@Synchronized
	fun updateUIState(dataLoaded: Boolean)
	{
		uiScope.launch {
			uiState = CommunicationPreferencesUIState(
				true,
				dataLoaded,
				showVerification,
				trackingRemindersEnabled,
				showWellnessProgramUpdateSection,
				wellnessProgramUpdatesEnabled,
				emailCommunicationsEnabled,
				programProgressEmailEnabled,
				leaderboardAnonymityEnabled,
				communicationPreferencesDialog
			)
		}
	}

	fun getInitialData()
	{
		ioScope.launch {
			try
			{
				tokenRefreshHelper.refreshTokenIfNeeded()

				val authenticateResult = authenticateV3Repository.getAuthenticateResult()
				// With no authenticate result, the section flag keeps its previous value, which
				// starts as false.
				if(authenticateResult != null)
				{
					// If entity is null, the !! throws and the catch passes the error to the
					// helper, so the profile is never fetched or applied.
					showWellnessProgramUpdateSection = authenticateResult.data.entity!!.isTextToolEnabled
				}

				userProfile = cylaRixServiceKotlin.getUserProfile2()

				if(userProfile != null)
				{
					updateProfileData(userProfile!!)
				}
			}
			catch (error: Exception)
			{
				ViewModelErrorHelper.handleError(error)
			}
		}
	}

	/**
	 * For example, a profile with a mobile number, isTextEnabled false and the section hidden
	 * gives trackingPhoneState Unverified, so showVerification is true.
	 */
	fun updateProfileData(userProfile: UserProfile2)
	{
		try
		{
			trackingPhoneState = determineTrackingPhoneState(userProfile)
			wellnessProgramUpdatePhoneState = determineWellnessProgramUpdatePhoneState(userProfile)

			if(showWellnessProgramUpdateSection)
			{
				// When the section is shown, either unverified number turns on the prompt. For
				// example, tracking Verified with wellness Unverified gives true.
				showVerification = (trackingPhoneState == UserPhoneState.Unverified || wellnessProgramUpdatePhoneState == UserPhoneState.Unverified)
			}
			else
			{
				showVerification = trackingPhoneState == UserPhoneState.Unverified
			}

			// Only the exact string "Enabled" counts as on; any other value, including null, reads
			// as off. The profile stores "remove" and "hide" flags, which are inverted below so
			// that each field means "enabled".
			wellnessProgramUpdatesEnabled = userProfile.textToolStatus == "Enabled"
			trackingRemindersEnabled = !userProfile.removeTextCommunications
			emailCommunicationsEnabled = !userProfile.removeEmailCommunications
			programProgressEmailEnabled = !userProfile.hideWeeklyStatusEmail
			// Not inverted, because this field and the profile flag both mean "hidden".
			leaderboardAnonymityEnabled = userProfile.hideFromLeaderboards

			updateUIState(dataLoaded = true)
		}
		catch (error: Exception)
		{
			ViewModelErrorHelper.handleError(error)
		}
	}

	/**
	 * A null or empty number gives Missing whatever isTextEnabled says; otherwise isTextEnabled
	 * decides between Verified and Unverified.
	 */
	fun determineTrackingPhoneState(userProfile: UserProfile2): UserPhoneState
	{
		return if(userProfile.mobileNumber.isNullOrEmpty())
		{
			UserPhoneState.Missing
		}
		else
		{
			if(userProfile.isTextEnabled)
			{
				UserPhoneState.Verified
			}
			else
			{
				UserPhoneState.Unverified
			}
		}
	}

	/**
	 * Same rule as the tracking state, except that isTextToolVerified decides.
	 */
	fun determineWellnessProgramUpdatePhoneState(userProfile: UserProfile2): UserPhoneState
	{
		return if(userProfile.mobileNumber.isNullOrEmpty())
		{
			UserPhoneState.Missing
		}
		else
		{
			if(userProfile.isTextToolVerified)
			{
				UserPhoneState.Verified
			}
			else
			{
				UserPhoneState.Unverified
			}
		}
	}

	/**
	 * Sends the whole cached profile, not just the changed field. It does nothing until a profile
	 * has loaded.
	 */
	suspend fun _updateUser()
	{
		if(userProfile == null)
		{
			return
		}

		try
		{
			tokenRefreshHelper.refreshTokenIfNeeded()
			val updateUserResponse = cylaRixServiceKotlin.updateUser(userProfile!!)

			updateUserResponse.notification
		}
		catch (responseException: Throwable)
		{
			// For HTTP errors, the first entry of ErrorResponse.errors in the error body is posted
			// as a PhoneVerificationError. The body is read on the IO dispatcher. runCatching
			// swallows missing or unparsable bodies, so in that case nothing is posted.
			if (responseException is HttpException)
			{
				try
				{
					val errorResponse = responseException.response()
					withContext(Dispatchers.IO) {
						runCatching {
							val errorBody = errorResponse!!.errorBody()!!.string()
							val jsonObject = JSONObject(errorBody)
							val jsonError = jsonObject.getJSONObject("ErrorResponse").getJSONArray("errors").get(0)

							// Post the phone number verification error.
							EventBus.getDefault().post(PhoneVerificationError(jsonError.toString()))
						}
					}
				}
				catch (e: Exception)
				{
					Timber.d("Error getting error response from updating phone number: ${e.localizedMessage}")
				}
			}
			else
			{
				// Any other failure posts the generic profile-update-failed event.
				Timber.d("Error updating user: ${responseException.localizedMessage}")
				EventBus.getDefault().post(BasicEvent(EventType.EVENT_USER_PROFILE_UPDATE_FAILED))
			}
		}
	}

	fun updateUser()
	{
		ioScope.launch {
			_updateUser()
		}
	}

	/**
	 * Enabling opens a dialog that depends on the phone state. Missing returns right away, so
	 * nothing is changed or saved. Unverified and Verified show their dialog and still go on to
	 * enable and save. Disabling skips the dialogs. userProfile must be non-null, or the !! below
	 * throws.
	 */
	fun updateTrackingRemindersEnabled(value: Boolean)
	{
		if(value)
		{
			when(trackingPhoneState)
			{
				UserPhoneState.Unverified ->
				{
					communicationPreferencesDialog = CommunicationPreferencesDialogTypes.EnableTrackingRemindersUnVerifiedPhoneNumber
					updateUIState(dataLoaded = true)
				}
				UserPhoneState.Verified ->
				{
					communicationPreferencesDialog = CommunicationPreferencesDialogTypes.EnableTrackingRemindersVerifiedPhoneNumber
					updateUIState(dataLoaded = true)
				}
				UserPhoneState.Missing ->
				{
					communicationPreferencesDialog = CommunicationPreferencesDialogTypes.EnableTrackingRemindersNoPhoneNumber
					updateUIState(dataLoaded = true)
					return
				}
			}
		}

		trackingRemindersEnabled = value
		updateUIState(dataLoaded = true)

		// The profile stores the opposite flag, so turning reminders on sets
		// removeTextCommunications to false.
		userProfile!!.removeTextCommunications = !value
		updateUser()
	}

	fun hideDialog()
	{
		communicationPreferencesDialog = CommunicationPreferencesDialogTypes.None
		updateUIState(dataLoaded = true)
	}

	/**
	 * Uses the same dialog and return rules as updateTrackingRemindersEnabled, but keyed on the
	 * wellness phone state.
	 */
	fun updateWellnessProgramUpdatesEnabled(value: Boolean)
	{
		if(value)
		{
			when(wellnessProgramUpdatePhoneState)
			{
				UserPhoneState.Unverified ->
				{
					communicationPreferencesDialog = CommunicationPreferencesDialogTypes.EnableWellnessProgramUnVerifiedPhoneNumber
					updateUIState(dataLoaded = true)
				}
				UserPhoneState.Verified ->
				{
					communicationPreferencesDialog = CommunicationPreferencesDialogTypes.EnableWellnessProgramVerifiedPhoneNumber
					updateUIState(dataLoaded = true)
				}
				UserPhoneState.Missing ->
				{
					communicationPreferencesDialog = CommunicationPreferencesDialogTypes.EnableWellnessProgramNoPhoneNumber
					updateUIState(dataLoaded = true)
					return
				}
			}
		}

		wellnessProgramUpdatesEnabled = value
		updateUIState(dataLoaded = true)

		// Writes the same literal strings that updateProfileData compares against.
		userProfile!!.textToolStatus = if(value) "Enabled" else "Disabled"
		updateUser()
	}

	fun updateEmailCommunicationsEnabled(value: Boolean)
	{
		emailCommunicationsEnabled = value
		updateUIState(dataLoaded = true)

		userProfile!!.removeEmailCommunications = !value
		updateUser()
	}

	fun updateProgramProgressEmailEnabled(value: Boolean)
	{
		programProgressEmailEnabled = value
		updateUIState(dataLoaded = true)

		userProfile!!.hideWeeklyStatusEmail = !value
		updateUser()
	}

	fun updateLeaderboardAnonymityEnabled(value: Boolean)
	{
		leaderboardAnonymityEnabled = value
		updateUIState(dataLoaded = true)

		userProfile!!.hideFromLeaderboards = value
		updateUser()
	}

	/**
	 * Picks the verify dialog by whether the wellness section is shown, then sends a verification
	 * text only for each channel that is enabled. The texts are sent in launched coroutines, so
	 * this catch only sees errors thrown while launching them.
	 */
	fun verifyPhoneNumber()
	{
		try
		{
			if(showWellnessProgramUpdateSection)
			{
				communicationPreferencesDialog = CommunicationPreferencesDialogTypes.VerifyWithWellness
			}
			else
			{
				communicationPreferencesDialog = CommunicationPreferencesDialogTypes.VerifyNoWellness
			}

			updateUIState(dataLoaded = true)

			if(trackingRemindersEnabled)
			{
				sendMobileVerificationText()
			}

			if(showWellnessProgramUpdateSection && wellnessProgramUpdatesEnabled)
			{
				sendTextToolVerification()
			}
		}
		catch(exception: Exception)
		{
			Timber.d("Error sending phone number verification texts: ${exception.localizedMessage}")
		}
	}

	/**
	 * Each suspend variant catches its own errors. Its public wrapper only launches it on ioScope
	 * and does not wait for it.
	 */
	suspend fun _sendMobileVerificationText()
	{
		try
		{
			tokenRefreshHelper.refreshTokenIfNeeded()
			cylaRixNetwork3Service.verifyTrackingRemindersNumber()
		}
		catch(exception: Exception)
		{
			ViewModelErrorHelper.handleError(exception)
			Timber.d("Error sending mobile verification: ${exception.localizedMessage}")
		}
	}

	fun sendMobileVerificationText()
	{
		ioScope.launch {
			_sendMobileVerificationText()
		}
	}

	private suspend fun _sendTextToolVerification()
	{
		try
		{
			tokenRefreshHelper.refreshTokenIfNeeded()
			cylaRixNetwork3Service.verifyProgramUpdatesMobileNumber()
		}
		catch(exception: Exception)
		{
			ViewModelErrorHelper.handleError(exception)
			Timber.d("Error sending text tool verification: ${exception.localizedMessage}")
		}
	}

	fun sendTextToolVerification()
	{
		ioScope.launch {
			_sendTextToolVerification()
		}
	}
}
