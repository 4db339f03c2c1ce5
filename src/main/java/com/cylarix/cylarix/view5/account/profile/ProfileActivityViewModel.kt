/*
 * Backs a profile screen. It loads the profile on the IO scope from the service and the
 * authentication repository, copies the values into mutable fields, and then publishes an
 * immutable ProfileUIState snapshot on the UI scope. getInitialData loads only until uiState
 * reports initialized, while refreshData always reloads. Edited answers are kept in a map keyed by
 * field name, and submit logs that map.
 */
package com.cylarix.cylarix.view5.account.profile

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.UserAnswerClean
import com.cylarix.cylarix.network2.UserProfile2
import com.cylarix.cylarix.network2.UserProfileClean
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import kotlinx.coroutines.launch
import timber.log.Timber

class ProfileActivityViewModel(
    application: Application,
    val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val authenticateV3Repository: AuthenticateV3Repository,
    private val tokenRefreshHelper: TokenRefreshHelper
) : BaseViewModel(application) {

    var uiState by mutableStateOf(
        ProfileUIState()
    )


    var mobileNumber: String? = null
    var preferredEmail: String? = null
    var primaryEmail: String? = null
    var profileImage: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var visibleAnswers: ArrayList<UserAnswerClean>? = null
    val userAnswers: HashMap<String, String> = HashMap()


    /**
     * The field values are read inside the launched UI coroutine, not when this method is called,
     * so the snapshot shows whatever the fields hold once that coroutine runs.
     */
    @Synchronized fun updateUIState(dataLoaded: Boolean) {
        uiScope.launch {
            uiState = ProfileUIState(
                true, dataLoaded, mobileNumber, primaryEmail, preferredEmail,
                profileImage, firstName, lastName, visibleAnswers
            )
        }
    }

    fun getInitialData() {

        if (uiState.initialized) {
            return
        }

        // Publishes a not-yet-loaded state before the background load starts, so the screen can
        // show that data is still coming.
        updateUIState(false)

        ioScope.launch {
            _getInitialData()
        }
    }

    fun refreshData() {

        ioScope.launch {
            _getInitialData()
        }
    }

    private suspend fun _getInitialData() {

        try {

            // refresh token every time this screen is loaded if needed
            tokenRefreshHelper.refreshTokenIfNeeded()

            val profileClean: UserProfileClean = cylaRixServiceKotlin.getUserProfileClean()
            val userProfile2: UserProfile2 = cylaRixServiceKotlin.getUserProfile2()
            // A null stored result throws here, and the catch below handles it, so the state stays
            // not loaded.
            val authenticateResult: AuthenticateV3Result =
                authenticateV3Repository.getAuthenticateResult()!!

            profileImage = cylaRixServiceKotlin.getProfileImageUrl()
            mobileNumber = profileClean.mobileNumber
            preferredEmail = profileClean.preferredEmail

            if (profileClean.profileAnswers != null) {

                // Hidden answers are dropped, and the rest are copied into an ArrayList so they
                // can be sorted in place.
                visibleAnswers = profileClean.profileAnswers!!
                    .filterNot { it.isHidden }.let {
                        ArrayList(it)
                    }

                // Sorts ascending by displayOrder, so answers with orders 3, 1 end up as 1, 3.
                if (visibleAnswers != null && visibleAnswers!!.size > 1) {
                    visibleAnswers!!.sortBy { it.displayOrder }
                }

                // grab the primary email
                val primaryEmailEntry: UserAnswerClean?
                        = visibleAnswers?.firstOrNull { it.fieldName.lowercase() == "email" }

                // When there is no email field, primaryEmail keeps any value from an earlier load.
                if (primaryEmailEntry != null) {
                    primaryEmail = primaryEmailEntry.userAnswer
                }
            }

            // let's look for first name and last name answers
            val basicData: BasicUserData =
                ProfileQuestionHelper.getBasicUserData(userProfile2.profileAnswers)

            firstName = basicData.firstName
            lastName = basicData.lastName

            // Publishes the loaded state only after every field has been assigned.
            updateUIState(true)

        } catch (e: Exception) {

            // On any failure nothing is published here, so the last state stays as it was.
            ViewModelErrorHelper.handleError(e)

            Timber.d("Error getting data for profile: " + e.localizedMessage)
        }
    }

    fun updateAnswer(fieldName: String, value: String) {
        ioScope.launch {
            // Locks the map because updates and the submit loop run on IO threads. A later value
            // for the same field name overwrites the earlier one.
            synchronized(userAnswers) {
                userAnswers[fieldName] = value
            }
        }
    }

    fun submit() {

        ioScope.launch { _submit() }
    }

    private suspend fun _submit() {
        Timber.d("----- userAnswers -----")
        // Iterates under the same lock as updateAnswer, so the map is not changed while the
        // entries are logged.
        synchronized(userAnswers) {
            for ((key, value) in userAnswers) {
                Timber.d("$key = $value")
            }
        }
    }
}
