package com.cylarix.cylarix.network2

import com.cylarix.cylarix.util2.AuthTokenHelper
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored token as "Authorization: Token <token>" to every request of the Apifactory
 * clients; the token is read per request, so a refreshed one applies at once.
 */
class SupportInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", "Token " + AuthTokenHelper.getToken(AuthTokenHelper.Source.APIFactory))
            .header("Accept", "application/json")
            .build()
        return chain.proceed(request)
    }
}
