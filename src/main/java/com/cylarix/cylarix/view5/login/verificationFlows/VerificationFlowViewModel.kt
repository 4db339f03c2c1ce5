/*
 * Drives an account verification flow: asking the server for a code, checking it, resetting a
 * password and looking up a support email address. Each public action launches its private suspend
 * worker on ioScope, which refreshes the token if needed, calls the auth service and stores the
 * result in private fields. updateUIState then copies those fields into a fresh UIState snapshot
 * on uiScope. When a call throws, the exception goes to ViewModelErrorHelper and no new snapshot
 * is published. The clear methods reset chosen fields and republish.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

import android.app.Application

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.cylarix.cylarix.koin.networking.new3.TokenRefreshHelper
import com.cylarix.cylarix.network3.GenerateCodeRequest
import com.cylarix.cylarix.network3.PasswordResetRequest
import com.cylarix.cylarix.network3.VerifyCodeRequest
import com.cylarix.cylarix.network3.CylaRixNetwork3AuthService
import com.cylarix.cylarix.network3.PasswordResetResponse
import com.cylarix.cylarix.network3.VerifyCodeResponse
import com.cylarix.cylarix.util2.ViewModelErrorHelper
import com.cylarix.cylarix.view3.BaseViewModel

import kotlinx.coroutines.launch

class VerificationFlowViewModel(
    application: Application,
    private val cylaRixNetwork3AuthService: CylaRixNetwork3AuthService,
    private val tokenRefreshHelper: TokenRefreshHelper,
): BaseViewModel(application) {
    /**
     * Replaced as a whole on each update, never changed field by field, so observers only ever see
     * a complete snapshot.
     */
    var uiState by mutableStateOf(UIState())

    /**
     * These private fields are the real state; a change to them reaches uiState only after
     * updateUIState runs.
     */
    private var verifyCodeResponse: VerifyCodeResponse? = null
    private var resetPasswordResponse: PasswordResetResponse? = null
    private var showError = false
    private var supportEmail: String? = null
    private var errorMessage = ""

    @Synchronized
    fun updateUIState() {
        uiScope.launch {
            uiState =
                UIState(
                    verifyCodeResponse = verifyCodeResponse,
                    resetPasswordResponse = resetPasswordResponse,
                    showError = showError,
                    errorMessage = errorMessage,
                    supportEmail = supportEmail
                )
        }
    }

    /**
     * Resets both error fields together so the UI never shows a stale message with the flag off.
     */
    fun clearErrors() {
        showError = false
        errorMessage = ""
        updateUIState()
    }
    fun clearChangePasswordResponseOnError(){
        resetPasswordResponse = null
        updateUIState()
    }
    /**
     * Drops both responses before a new code is requested, but leaves showError and errorMessage
     * as they are.
     */
    fun clearDataForResend(){
        verifyCodeResponse = null
        resetPasswordResponse = null
        updateUIState()
    }
    fun clearVerifyCodeResponseOnError(){
        verifyCodeResponse= null
        updateUIState()
    }


    fun getSupportEmail(entityUrl: String) {
        ioScope.launch {
            _getSupportEmail(entityUrl)
        }
    }

    /**
     * Public and suspending, so a caller can await it directly. On failure supportEmail keeps its
     * earlier value.
     */
    suspend fun _getSupportEmail(entityUrl: String) {
        try {
            tokenRefreshHelper.refreshTokenIfNeeded()
            val entity =
                cylaRixNetwork3AuthService.getEntityByUrl(entityUrl = entityUrl)

            supportEmail = entity.data.supportEmailAddress
            updateUIState()
        }
        catch (e: Exception){
            ViewModelErrorHelper.handleError(e)
        }
    }


    fun generateCode(email: String, verificationCodeType:String) {
        ioScope.launch {
            _generateCode(email, verificationCodeType)
        }
    }

    /**
     * The server response is thrown away. Only a failure has an effect, and it goes to the handler
     * with uiState unchanged.
     */
    private suspend fun _generateCode(email: String,verificationCodeType: String) {
        try {
            val generateCodeRequest =
                GenerateCodeRequest(
                    emailAddress = email,
                    verificationCodeType =verificationCodeType
                )
            tokenRefreshHelper.refreshTokenIfNeeded()
            cylaRixNetwork3AuthService.generateCode(generateCodeRequest = generateCodeRequest)
        }
        catch (e: Exception){
            ViewModelErrorHelper.handleError(e)
        }
    }


    fun verifyCode(
        email: String,
        code: String,
        userIdHash: String?,
        verificationCodeType: String
    ) {
        ioScope.launch {
            _verifyCode(email, code,userIdHash, verificationCodeType)
        }
    }

    /**
     * A null userIdHash is sent as an empty string. deviceUid and destinationUid are always sent
     * empty, and codeRequired is always true.
     */
    private suspend fun _verifyCode(
        email: String,
        code: String,
        userIdHash: String?,
        verificationCodeType: String
    ) {
        try {
            val verifyCodeRequest =
                VerifyCodeRequest(
                    verificationCodeType = verificationCodeType,
                    code = code,
                    email = email,
                    userIdHash = userIdHash?:"",
                    codeRequired = true,
                    deviceUid =  "",
                    destinationUid = ""
                )
            tokenRefreshHelper.refreshTokenIfNeeded()
            verifyCodeResponse = cylaRixNetwork3AuthService.verifyCode(verifyCodeRequest = verifyCodeRequest)

            // An error is shown only when the server answered and the code was not verified
            showError = verifyCodeResponse?.data?.isCodeVerified?.let {
                !it
            } ?: false
            // Example: isCodeVerified false gives showError true, while a missing data object
            // gives false. errorMessage is not set here, so a message left from an earlier reset
            // stays in the snapshot.
            updateUIState()
        }
        catch (e: Exception){
            // Any failure, network or token refresh, leaves verifyCodeResponse and showError at
            // their earlier values.
            ViewModelErrorHelper.handleError(e)
        }
    }

    fun passwordResetRequest(password: String, confirmPassword: String, userIdHash: String,verifiedCode:String) {
        ioScope.launch {
            _passwordResetRequest(password, confirmPassword,userIdHash,verifiedCode)
        }
    }
    private suspend fun _passwordResetRequest(password: String, confirmPassword: String,userIdHash:String,verifiedCode:String) {
        try {
            val passwordResetRequest =
                PasswordResetRequest(
                    confirmPassword = confirmPassword,
                    password = password,
                    userIdHash = userIdHash,
                    verifiedCode = verifiedCode
                )
            tokenRefreshHelper.refreshTokenIfNeeded()
            resetPasswordResponse = cylaRixNetwork3AuthService.resetPassword(passwordResetRequest = passwordResetRequest)
            // An error is shown only when the server answered and the reset was not successful
            showError = resetPasswordResponse?.data?.successful?.let {
                !it
            }
                ?: false

            // Set even on success, so a successful reply that carries a message still puts that
            // text in errorMessage, with showError false.
            errorMessage = resetPasswordResponse?.data?.message?:""

            updateUIState()
        }
        catch (e: Exception){
            ViewModelErrorHelper.handleError(e)
        }
    }
}
