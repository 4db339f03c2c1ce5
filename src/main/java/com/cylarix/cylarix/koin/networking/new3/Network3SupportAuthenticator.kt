/*
 * Answers OkHttp 401 challenges by logging in again with the stored email and password hash, then
 * retrying the failed request with the new token. It builds its own client with the
 * Network3_No_Auth options and uses the provideRetrofit and provideService imported from the
 * new3Auth package, not the ones in Network3Module. On success the token goes to AuthTokenHelper
 * and its expiry to SecurePreferencesKotlin, the same stores TokenRefreshHelper writes. Returning
 * null tells OkHttp to stop retrying and hand the 401 back to the caller.
 */
package com.cylarix.cylarix.koin.networking.new3

import com.cylarix.cylarix.koin.networking.common.APIInstance
import com.cylarix.cylarix.koin.networking.common.API_SERVICE
import com.cylarix.cylarix.koin.networking.common.ProvideHttpClientOptions
import com.cylarix.cylarix.koin.networking.common.provideHttpClient
import com.cylarix.cylarix.koin.networking.new3Auth.provideRetrofit
import com.cylarix.cylarix.koin.networking.new3Auth.provideService
import com.cylarix.cylarix.network3.GenerateTokenBody
import com.cylarix.cylarix.network3.GenerateTokenResponse
import com.cylarix.cylarix.network3.LoginStage2
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.SecurePreferencesKotlin
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.converter.gson.GsonConverterFactory
import timber.log.Timber
import java.io.IOException

class Network3SupportAuthenticator : Authenticator {
    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {
        // Stays null until the retry request is built, so the catch block returns null for any
        // failure before that point.
        var retValue: Request? = null
        return try {
            Timber.d("Network3SupportAuthenticator - Handling 401 Error (V3)")

            val email = SecurePreferencesKotlin.email
            val hash = SecurePreferencesKotlin.getPasswordHash()
            val tokenIDs = SecurePreferencesKotlin.getTrustDeviceIds(email)

            // Without both credentials no silent login is possible, so the 401 is passed through
            // unchanged.
            if (email.isNullOrEmpty() || hash.isNullOrEmpty()) {
                Timber.d("Email or hash is null")
                return null
            }

            val body = GenerateTokenBody(
                email,
                "Android",
                passwordHash = hash,
                trustDeviceIds = tokenIDs
            )

            val options = ProvideHttpClientOptions(
                APIInstance.Network3_No_Auth,
                API_SERVICE.New,
                false
            )

            val okHttpClient = provideHttpClient(options)
            val retrofit = provideRetrofit(okHttpClient, GsonConverterFactory.create())

            // execute() blocks the OkHttp thread that called authenticate; a non-2xx reply gives a
            // null body and thus a null here.
            val generateTokenResponse: GenerateTokenResponse? =
                provideService(retrofit).generateTokenSynchronous(body).execute().body()

            return if (generateTokenResponse != null) {
                // Only the Authenticated stage with token data produces a retry; any other stage,
                // or missing token data, returns null.
                if (generateTokenResponse.data.stage == LoginStage2.Authenticated) {
                    val token = generateTokenResponse.data.tokenData?.token ?: return null

                    AuthTokenHelper.setToken(AuthTokenHelper.Source.Network3SupportAuthenticator, token)
                    generateTokenResponse.data.tokenData?.let {
                        SecurePreferencesKotlin.setAuthTokenExpirationDate( it.expirationDate)
                    }

                    // Any existing x-auth-token header is removed first so the retried request
                    // carries exactly one, holding the new token.
                    retValue =
                        response.request.newBuilder()
                            .removeHeader("x-auth-token")
                            .addHeader("x-auth-token", token)
                            .build()

                    Timber.d("Network3SupportAuthenticator Headers")
                    for (key in retValue.headers.names()) {
                        // The auth token itself is not written to the log
                        val value = if (key.equals("x-auth-token", ignoreCase = true)) "***" else retValue.header(key)
                        Timber.d(" * $key: $value")
                    }
                    return retValue
                } else {
                    Timber.d("Something went --------> WRONG!!!! <-------: Network3SupportAuthenticator")
                    null
                }
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.d("Something went --------> WRONG!!!! <-------: Network3SupportAuthenticator")
            Timber.d("Re-authenticate error: ${e.localizedMessage}")
            // If logging the headers throws after the request is built, that request is still
            // returned; earlier failures return null.
            retValue
        }
    }
}
