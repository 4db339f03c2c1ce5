/*
 * Answers an OkHttp authentication challenge by logging in again with the stored email and
 * password hash, then retrying the failed request with the new token. OkHttp calls authenticate
 * after a challenged response: returning null makes it give up, and returning a request makes it
 * resend. The fresh login result goes to AuthenticationPresenter and AuthTokenHelper, and the
 * brand color in AppDataRepository is refreshed, before the retry request is built. This way,
 * later requests and app state use the same token.
 */
package com.cylarix.cylarix.network2

import com.google.gson.Gson
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.repositories.authentication.AuthenticationPresenter
import com.cylarix.cylarix.repositories.authentication.remote.AuthenticateV3RemoteDataSource
import com.cylarix.cylarix.util2.AuthTokenHelper
import com.cylarix.cylarix.util2.SecurePreferencesKotlin

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import org.koin.java.KoinJavaComponent

import timber.log.Timber

class SupportAuthenticatorV3 : Authenticator
{
    override fun authenticate(route: Route?, response: Response): Request?
    {
        // Stays null unless a usable token arrives, so a missing body, an empty token or an
        // exception thrown before the request is built all end with no retry.
        var challengeReauthRequest: Request? = null

        try
        {
            Timber.d("Handling 401 Error (V3)")
            // get user name and hashed pw from secure preferences
            var usernameForReauth = SecurePreferencesKotlin.email
            var hashForReauth = SecurePreferencesKotlin.passwordHash
            val trustDeviceIds = SecurePreferencesKotlin.getTrustDeviceIds(usernameForReauth)

            // Without both stored credentials no login can be attempted, so the challenge is left
            // unanswered.
            if(usernameForReauth.isNullOrEmpty() ||
                    hashForReauth.isNullOrEmpty())
            {
                Timber.d("Email or hash is null")
                return null
            }
            else
            {
                // Creates request to re auth
                val platform = "Android"
                val device = ""
                val body = AuthenticateV3Body(usernameForReauth, platform, device, hashForReauth, trustDeviceIds)
                // getRoute builds the route from the username and this JSON text of the same body
                // that is sent.
                var jsonRequest = Gson().toJson(body)
                val tempRoute = AuthenticateV3RemoteDataSource.getRoute(usernameForReauth, jsonRequest)
                val reauthCall = Apifactory.aPINoAuth.authenticateV3Synchronous("re-auth-k", tempRoute, body)
                // The login call runs synchronously because authenticate must return its answer
                // directly.
                val reauthResponse = reauthCall.execute()
                // Attaches the hash to the parsed body before it is passed to updateAuthResult
                // below.
                reauthResponse.body()?.clientSide = ClientSide(hashForReauth)

                // get the new token from the response of the re auth
                if (reauthResponse.body() != null && !reauthResponse.body()!!.data.token.isNullOrEmpty())
                {
                    // call updateAuthResult with the new auth result
                    KoinJavaComponent.inject<AuthenticationPresenter>(AuthenticationPresenter::class.java).value.updateAuthResult(reauthResponse.body()!!)

                    // Set new token in AuthTokenHelper
                    val refreshedToken = reauthResponse.body()!!.data.token
                    AuthTokenHelper.setToken(AuthTokenHelper.Source.APIFactory, refreshedToken)

                    if(reauthResponse.body()!!.data.entity != null &&
                            reauthResponse.body()!!.data.entity!!.branding != null) // Update brand color
                    {
                        KoinJavaComponent.inject<AppDataRepository>(AppDataRepository::class.java).value.brandColor =
                                reauthResponse.body()!!.data.entity!!.branding!!.brandColor
                    }

                    // create a new request and modify it accordingly using the new token
                    // retry the request
                    challengeReauthRequest = response.request.newBuilder().removeHeader("Authorization").addHeader("Authorization", "Token $refreshedToken").build()

                    Timber.d("Authenticator Headers")
                    for(headerName in challengeReauthRequest.headers.names())
                    {
                        // never write the auth token to the log
                        val headerValue = if (headerName.equals("Authorization", ignoreCase = true)) "<redacted>" else challengeReauthRequest.header(headerName)
                        Timber.d(" * $headerName: $headerValue")
                    }
                }
            }
        }
        catch(ex: Exception)
        {
            Timber.d("Re-authenticate error: ${ex.localizedMessage}")
        }

        return challengeReauthRequest
    }
}
