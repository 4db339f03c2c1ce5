package com.cylarix.cylarix.koin.networking.common

import com.cylarix.cylarix.util2.AppModeUtil
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class HostSelectionInterceptorNew : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        Timber.d("HostSelectionInterceptorNew")
        var request = chain.request()
        val target = AppModeUtil.getBaseUrl(AppModeUtil.getApiEndpoint2()).toHttpUrl()

        // Only scheme and host change (to the stand-in's port too when one is set); path and query
        // stay.
        val newUrl = request.url.newBuilder()
            .scheme(target.scheme)
            .host(target.host)
            .port(target.port)
            .build()

        Timber.d("New URL: ${newUrl.toUrl()}")

        request = request.newBuilder()
            .url(newUrl)
            .build()
        return chain.proceed(request)
    }
}
