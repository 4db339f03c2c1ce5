package com.cylarix.cylarix.koin.networking.common

import com.cylarix.cylarix.util2.AppModeUtil
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class HostSelectionInterceptorOld : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        Timber.d("HostSelectionInterceptorOld")
        var request = chain.request()
        val host = AppModeUtil.getApiEndpoint()

        // Only scheme and host change; path and query stay. host() rejects values with a scheme or
        // path, so getApiEndpoint must return a bare hostname.
        val newUrl = request.url.newBuilder()
            .scheme("https")
            .host(host)
            .build()

        Timber.d("New URL: ${newUrl.toUrl()}")

        request = request.newBuilder()
            .url(newUrl)
            .build()
        return chain.proceed(request)
    }
}
