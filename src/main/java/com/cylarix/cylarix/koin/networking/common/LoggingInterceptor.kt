/*
 * Records each outgoing request's shortened URL as a Network event through LoggingHelper, then
 * passes the request on unchanged.
 */
package com.cylarix.cylarix.koin.networking.common

import com.cylarix.cylarix.view4.logging.Event
import com.cylarix.cylarix.view4.logging.LoggingEventType
import com.cylarix.cylarix.view4.logging.LoggingHelper
import java.time.LocalDateTime
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LoggingInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()

        val logged = request.url.toString().replace("https://", "").replace(".service.example", "")

        LoggingHelper.addEvent(Event(LoggingEventType.Network, LocalDateTime.now(), logged, "Something"))

        return chain.proceed(request)
    }
}
