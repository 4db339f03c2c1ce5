package com.belnovel.mobile.inform.auth

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds [apiKey] to each request under [paramName], as a query parameter when [in] is "query" or
 * as a header when it is "header".
 */
class ApiKeyAuth(
    private val `in`: String,
    private val paramName: String,
    private val apiKey: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        when (`in`) {
            "query" -> request = request.newBuilder()
                .url(request.url.newBuilder().setQueryParameter(paramName, apiKey).build())
                .build()
            "header" -> request = request.newBuilder().header(paramName, apiKey).build()
        }
        return chain.proceed(request)
    }
}
