/*
 * Renews the stored auth token ahead of expiry by re-running the token login with saved
 * credentials through the injected auth service. It reads the expiry string from
 * SecurePreferencesKotlin and returns early while more than the margin remains; otherwise it posts
 * a GenerateTokenBody and stores the new token and expiry in the same places
 * Network3SupportAuthenticator does. A missing or empty expiry counts as due for refresh. Failures
 * are logged and swallowed, except cancellation, which is rethrown.
 */
package com.cylarix.cylarix.koin.networking.new3

import com.cylarix.cylarix.network3.GenerateTokenBody
import com.cylarix.cylarix.network3.GenerateTokenResponse
import com.cylarix.cylarix.network3.LoginStage2
import com.cylarix.cylarix.network3.CylaRixNetwork3AuthService
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import com.cylarix.cylarix.view4.DateTimeUtil
import timber.log.Timber
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException

class TokenRefreshHelper(
    val cylaRixNetwork3AuthService: CylaRixNetwork3AuthService
) {

    /**
     * Refresh window: the token is renewed once its expiry is less than this many minutes away.
     */
    private val REFRESH_MARGIN_IN_MINUTES: Long = 60

    /**
     * Synchronized on the instance, so concurrent callers of the Koin single run one at a time; a
     * caller queued behind a successful refresh then reads the new expiry and returns early.
     */
    @Synchronized
    fun refreshTokenIfNeeded() {

        Timber.d("----- Start: TokenRefreshHelper.refreshTokenIfNeeded() -------")

        try {
            val dtf = DateTimeFormatter.ofPattern("MMM dd, yyyy hh:mm")


            val authTokenExpirationDateStr = SecurePreferencesKotlin.getAuthTokenExpirationDate()

            if (authTokenExpirationDateStr.isNullOrEmpty()) {
                Timber.d("  * Need to refresh. Can't Find Expiration Date.")
            } else {

                val expirationDate = DateTimeUtil.serverDateToLocalDateTime(authTokenExpirationDateStr)

                // Example: at 10:00 the cutoff is 11:00; an expiry of 10:30 is before it and
                // triggers a refresh, while 11:00 or later does not.
                val timeForRefresh = expirationDate.isBefore(LocalDateTime.now().plusMinutes(REFRESH_MARGIN_IN_MINUTES))

                if (timeForRefresh) {
                    Timber.d("  * Need to refresh. Token expires within $REFRESH_MARGIN_IN_MINUTES minutes.")
                    Timber.d("  * Current Time is: ${LocalDateTime.now().format(dtf)}. Token Expires: ${expirationDate.format(dtf)}")
                } else {
                    Timber.d("  * Good News Everybody!! Token is STILL GOOD!!!")
                    Timber.d("----- End: TokenRefreshHelper.refreshTokenIfNeeded() -------")
                    return
                }
            }


            val email = SecurePreferencesKotlin.email
            val hash = SecurePreferencesKotlin.getPasswordHash()
            val tokenIDs = SecurePreferencesKotlin.getTrustDeviceIds(email)

            if (email.isNullOrEmpty() || hash.isNullOrEmpty()) {
                Timber.d("  * Error: Email or hash is null")
                return
            }

            val body = GenerateTokenBody(
                email,
                "Android",
                passwordHash = hash,
                trustDeviceIds = tokenIDs
            )

            // Blocking call on the calling thread; a non-2xx response yields a null body, handled
            // below.
            val generateTokenResponse: GenerateTokenResponse? = cylaRixNetwork3AuthService.generateTokenSynchronous(body).execute().body()

            if (generateTokenResponse != null) {
                if (generateTokenResponse.data.stage == LoginStage2.Authenticated) {
                    val tokenData = generateTokenResponse.data.tokenData

                    if (tokenData != null) {
                        AuthTokenHelper.setToken(AuthTokenHelper.Source.Network3SupportAuthenticator, tokenData.token)
                        SecurePreferencesKotlin.setAuthTokenExpirationDate(tokenData.expirationDate)
                        Timber.d("  * Good News Everybody!! Token is UPDATED!!")
                    } else {
                        Timber.d("  * Error: TokenData is NULL!!")
                    }
                } else {
                    Timber.d("  * Error: Authentication Failed")
                }
            } else {
                Timber.d("  * Error: generateTokenResponse is null")
            }
        } catch (ce: CancellationException) {
            Timber.d("Rethrowing CancellationExceptionException")
            throw ce
        } catch (e: Exception) {
            Timber.d("Error in Refresh Token Helper")
        }

        Timber.d("----- End: TokenRefreshHelper.refreshTokenIfNeeded() -------")
    }
}
