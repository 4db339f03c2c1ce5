/*
 * Backs the account screen by loading profile data, the profile image URL and language settings,
 * and by sending password changes, profile edits, image uploads, phone verification texts and
 * logout calls. Each public method launches its underscore-prefixed suspend twin on ioScope and
 * returns at once. The suspend twins call the remote service or the authenticate repository, then
 * hand results to uiScope before writing them to LiveData. Failures go to ViewModelErrorHelper and
 * Timber, and profile-update failures also go out as EventBus events. An image upload ends by
 * calling getUserImage, so profileImage picks up the new picture.
 */
package com.cylarix.cylarix.view3.account

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.cylarix.cylarix.isolation.momento.MomentoHelper
import com.cylarix.cylarix.koin.networking.old12.CylaRixServiceKotlinImpl
import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.ChangePasswordRequest
import com.cylarix.cylarix.network2.ChangePasswordResult
import com.cylarix.cylarix.network2.UserProfile2
import com.cylarix.cylarix.repositories.authentication.AuthenticateV3Repository
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel
import com.cylarix.cylarix.view3.BasicEvent
import com.cylarix.cylarix.view3.EventType
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException
import timber.log.Timber

class AccountViewModel(
    application: Application,
    private val cylaRixServiceKotlin: CylaRixServiceKotlinImpl,
    private val authenticateV3Repository: AuthenticateV3Repository
) : BaseViewModel(application) {
    /**
     * In this class, every field except preferredLanguageCode is assigned only inside
     * uiScope.launch blocks. Observers therefore see values only after the background call that
     * produced them has finished.
     */
    var profileImage = MutableLiveData<String>()
    var changePasswordResult = MutableLiveData<ChangePasswordResult>()
    var userProfile = MutableLiveData<UserProfile2>()
    var isMultiLingual = MutableLiveData<Boolean>()
    var authenticateV3Result = MutableLiveData<AuthenticateV3Result>()
    var preferredLanguageCode = MutableLiveData<String>()
    var showEULAEntityId = MutableLiveData<String>()
    var showPrivacyEntityId = MutableLiveData<String>()
    var recyclerData2 = MutableLiveData<RecyclerData2>()

    /**
     * Pairs the profile with the authenticate result so observers get both at once. It is only
     * emitted when the repository returns a non-null result.
     */
    data class RecyclerData2(
        val userProfile: UserProfile2,
        val authenticateV3Result: AuthenticateV3Result
    )

    /**
     * Fire-and-forget: the outcome reaches observers only through changePasswordResult.
     */
    fun changePassword(data: ChangePasswordRequest) {
        ioScope.launch {
            _changePassword(data)
        }
    }

    /**
     * The user id is passed alongside the request taken from the request itself. Any exception
     * sets changePasswordResult to null, so observers see null for a failure and a
     * ChangePasswordResult for a server reply.
     */
    suspend fun _changePassword(data: ChangePasswordRequest) {
        try {
            val result = cylaRixServiceKotlin.changePassword(data, data.userId)

            uiScope.launch {
                changePasswordResult.value = result
            }
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error updating user image: ${ex.localizedMessage}")
            uiScope.launch {
                changePasswordResult.value = null
            }
        }
    }

    /**
     * compressedFileCopy is the file that backs filePart's request body, so it must still exist
     * when the upload runs.
     */
    fun updateUserImage(filePart: MultipartBody.Part, compressedFileCopy: File) {
        ioScope.launch {
            _updateUserImage(filePart, compressedFileCopy)
        }
    }

    /**
     * If the upload throws, the copy is not marked for deletion and the image URL is not
     * refreshed.
     */
    suspend fun _updateUserImage(
        filePart: MultipartBody.Part,
        compressedFileCopy: File?
    ) {
        try {
            cylaRixServiceKotlin.updateUserImage(filePart)

            if (compressedFileCopy != null && compressedFileCopy.exists())
                // deleteOnExit only schedules removal for when the JVM exits. The file stays on
                // disk for the rest of the process.
                compressedFileCopy.deleteOnExit()

            // Runs a separate coroutine that re-reads the image URL so profileImage reflects the
            // upload.
            getUserImage()
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error updating user image: ${ex.localizedMessage}")
        }
    }

    fun updateUser(
        user: UserProfile2,
        mobileVerificationData: UserProfiledapter2.MobileVerificationData?
    ) {
        ioScope.launch {
            _updateUser(user, mobileVerificationData)
        }
    }

    /**
     * Any notification in the response is posted whether or not the update succeeded. Verification
     * runs only when the update succeeded, verification data was given and the phone number is
     * non-empty. For example, with sendTextVerification true and sendTextToolVerification false,
     * one text is sent and the dialog event is still posted.
     */
    suspend fun _updateUser(
        user: UserProfile2,
        mobileVerificationData: UserProfiledapter2.MobileVerificationData?
    ) {
        try {
            val result = cylaRixServiceKotlin.updateUser(user)

            if (result.notification != null) {
                EventBus.getDefault().post(AccountUpdateMessage(result.notification))
            }

            if (result.isSuccessful && mobileVerificationData != null && mobileVerificationData.phoneNumber.isNotEmpty()) {
                // Send texts to verify the phone (messaging and text tool), and then inform the user via dialog.
                if (mobileVerificationData.sendTextVerification) {
                    // These sends launch their own coroutines, so the dialog event below can be
                    // posted before either text request finishes.
                    sendMobileVerificationText()
                }

                if (mobileVerificationData.sendTextToolVerification) {
                    sendTextToolVerification()
                }

                // The dialog flags come from the profile passed in, not from the server's
                // response.
                EventBus.getDefault().post(
                    PhoneVerificationDialogData(
                        mobileVerificationData.isTextToolEnabled,
                        user.isTextEnabled,
                        user.isTextToolVerified
                    )
                )
            }
        } catch (ex: Throwable) {
            // Catches Throwable, not just Exception. Both branches post
            // EVENT_USER_PROFILE_UPDATE_FAILED, but HTTP errors first close the error body.
            when (ex) {
                is HttpException -> {
                    try {
                        val errorResponse = ex.response()

                        // The event is posted after the close in the same block, so if closing
                        // throws, the failure event is not posted and only the log line is
                        // written.
                        withContext(Dispatchers.IO) {
                            errorResponse?.errorBody()?.close()
                            EventBus.getDefault()
                                .post(BasicEvent(EventType.EVENT_USER_PROFILE_UPDATE_FAILED))
                        }
                    } catch (ex: Exception) {
                        Timber.d("Error getting error response from updating phone number: ${ex.localizedMessage}")
                    }
                }
                else -> {
                    Timber.d("Error updating user: ${ex.localizedMessage}")
                    EventBus.getDefault()
                        .post(BasicEvent(EventType.EVENT_USER_PROFILE_UPDATE_FAILED))
                }
            }
        }
    }

    fun getUserImage() {
        ioScope.launch {
            _getUserImage()
        }
    }

    /**
     * Publishes the URL returned by the service. On failure profileImage keeps its previous value.
     */
    suspend fun _getUserImage() {
        try {
            val result = cylaRixServiceKotlin.getProfileImageUrl()

            uiScope.launch {
                profileImage.value = result
            }
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error getting data for profile: ${ex.localizedMessage}")
        }
    }

    fun getUserProfile_2() {
        ioScope.launch {
            _getUserProfile()
        }
    }

    /**
     * The profile is fetched first. If that call throws, neither userProfile nor recyclerData2 is
     * updated.
     */
    suspend fun _getUserProfile() {
        try {
            val profile = cylaRixServiceKotlin.getUserProfile2()
            val multiLingualResult = authenticateV3Repository.getAuthenticateResult()

            uiScope.launch {
                userProfile.value = profile
                // A null authenticate result still publishes userProfile but skips recyclerData2.
                if (multiLingualResult != null) {
                    recyclerData2.value = RecyclerData2(profile, multiLingualResult)
                }
            }
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error getting data for profile: ${ex.localizedMessage}")
        }
    }

    fun getMultiLingual() {
        ioScope.launch {
            _getMultiLingual()
        }
    }

    /**
     * On a null result the method returns before touching any LiveData.
     */
    suspend fun _getMultiLingual() {
        try {
            val multiLingualResult: AuthenticateV3Result? =
                authenticateV3Repository.getAuthenticateResult()
            if (multiLingualResult == null) {
                Timber.d("Auth Result is null")
                return
            }

            uiScope.launch {
                authenticateV3Result.value = multiLingualResult
            }

            // isMultiLingual is set only when both the entity and its language list are non-null.
            // Otherwise it keeps its last value.
            if (multiLingualResult.data.entity != null) {
                if (multiLingualResult.data.entity!!.supportedLanguageCodes != null) {
                    // More than one supported language means the account is multilingual.
                    val multiLingual =
                        (multiLingualResult.data.entity?.supportedLanguageCodes?.size!! > 1)
                    uiScope.launch {
                        isMultiLingual.value = multiLingual
                    }
                }
            }
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error getting data for multilingual: ${ex.localizedMessage}")
        }
    }

    fun getPreferredLanguageCode_2() {
        ioScope.launch {
            _getPreferredLanguageCode()
        }
    }

    /**
     * setPreferredLanguageCode is run from uiScope, like the other LiveData writes here.
     */
    suspend fun _getPreferredLanguageCode() {
        try {
            val preferredLanguageResult: AuthenticateV3Result? =
                authenticateV3Repository.getAuthenticateResult()

            // A null result leaves preferredLanguageCode unchanged.
            if (preferredLanguageResult == null) {
                Timber.d("Auth Result is null")
                return
            }

            uiScope.launch {
                setPreferredLanguageCode(preferredLanguageResult)
            }
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error getting data for preferred language: ${ex.localizedMessage}")
        }
    }

    fun setPreferredLanguage(languageCode: String) {
        ioScope.launch {
            _setPreferredLanguage(languageCode)
        }
    }

    /**
     * This only sends the code to the service. It does not update preferredLanguageCode here.
     */
    suspend fun _setPreferredLanguage(languageCode: String) {
        try {
            cylaRixServiceKotlin.setLanguage(languageCode)
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error setting preferred language: ${ex.localizedMessage}")
        }
    }

    fun sendMobileVerificationText() {
        ioScope.launch {
            _sendMobileVerificationText()
        }
    }

    suspend fun _sendMobileVerificationText() {
        try {
            cylaRixServiceKotlin.verifyMessaging()
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error sending mobile verification: ${ex.localizedMessage}")
        }
    }

    fun sendTextToolVerification() {
        ioScope.launch {
            _sendTextToolVerification()
        }
    }

    suspend fun _sendTextToolVerification() {
        try {
            cylaRixServiceKotlin.verifyTextTool()
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error sending text tool verification: ${ex.localizedMessage}")
        }
    }

    /**
     * Runs on the caller's thread. Both sends launch coroutines that handle their own network
     * errors, so this try only catches failures from launching or from posting the event.
     */
    fun verifyPhoneNumber(
        profile: UserProfile2,
        mobileVerificationData: UserProfiledapter2.MobileVerificationData
    ) {
        try {
            // Send texts to verify the phone (messaging and text tool), and then inform the user via dialog.
            if (mobileVerificationData.sendTextVerification) {
                sendMobileVerificationText()
            }

            if (mobileVerificationData.sendTextToolVerification) {
                sendTextToolVerification()
            }

            EventBus.getDefault().post(
                PhoneVerificationDialogData(
                    mobileVerificationData.isTextToolEnabled,
                    profile.isTextEnabled,
                    profile.isTextToolVerified
                )
            )
        } catch (ex: Exception) {
            Timber.d("Error sending phone number verification texts: ${ex.localizedMessage}")
        }
    }

    fun showEULA() {
        ioScope.launch {
            _showEULA()
        }
    }

    fun showPrivacy() {
        ioScope.launch {
            _showPrivacy()
        }
    }

    /**
     * Performs the server side of logout. It is separate from logoutMomento, which callers must
     * invoke themselves.
     */
    fun revokeToken() {
        ioScope.launch {
            _revokeToken()
        }
    }

    /**
     * The local token is cleared only after revokeToken returns. If the server call throws, the
     * token stays stored and the error goes to ViewModelErrorHelper.
     */
    private suspend fun _revokeToken() {
        try {
            cylaRixServiceKotlin.revokeToken()
            AuthTokenHelper.clearToken(AuthTokenHelper.Source.SettingsLogout)
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error revoking token for logout: ${ex.localizedMessage}")
        }
    }

    fun logoutMomento() {
        ioScope.launch {
            _logoutMomento()
        }
    }

    /**
     * Failures here are only logged and are not passed to ViewModelErrorHelper.
     */
    private suspend fun _logoutMomento() {
        try {
            MomentoHelper.logout(MomentoHelper.MomentoTopicListener.AccountViewModel)
        } catch (ex: Exception) {
            Timber.d("Error stopping Momento for logout: ${ex.localizedMessage}")
        }
    }

    /**
     * Any null in the chain throws a NullPointerException, which the catch below handles. In that
     * case showEULAEntityId is left unchanged.
     */
    suspend fun _showEULA() {
        try {
            val authenticateResult = authenticateV3Repository.getAuthenticateResult()
            val entityId = authenticateResult!!.data!!.entity!!.id

            uiScope.launch {
                showEULAEntityId.value = entityId
            }
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error sending text tool verification: ${ex.localizedMessage}")
        }
    }

    /**
     * Same lookup as _showEULA, but the entity id goes to showPrivacyEntityId.
     */
    suspend fun _showPrivacy() {
        try {
            val authenticateResult = authenticateV3Repository.getAuthenticateResult()
            val entityId = authenticateResult!!.data!!.entity!!.id

            uiScope.launch {
                showPrivacyEntityId.value = entityId
            }
        } catch (ex: Exception) {
            ViewModelErrorHelper.handleError(ex)
            Timber.d("Error sending text tool verification: ${ex.localizedMessage}")
        }
    }

    /**
     * Builds a multipart image part from the picker's local copy and starts the upload. Any
     * exception here, including a null path, is only logged and no upload starts.
     */
    fun filePicked2(cameraFilePickerResult: CameraFilePickerResult) {
        try {
            val compressedFileCopy = File(cameraFilePickerResult.localCopyUri.path)
            val mediaType = "image/*".toMediaTypeOrNull()
            // The request body reads the file when the upload writes it, not now. This is why the
            // copy is kept on disk until the process exits.
            val requestBody = RequestBody.create(
                mediaType,
                compressedFileCopy
            )

            // The part is sent under the form field "ProfilePicture", with the picker's display
            // name as the file name.
            val imagePart = MultipartBody.Part.createFormData(
                "ProfilePicture",
                cameraFilePickerResult.displayFileName,
                requestBody
            )

            updateUserImage(imagePart, compressedFileCopy)
        } catch (ex: Exception) {
            Timber.d("Ex: ${ex.message}")
        }
    }
}
