package com.belnovel.mobile

import com.belnovel.common.BelnovelLog
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each API call's method, path, status and duration through [BelnovelLog]. Query strings
 * are left out because they carry credentials.
 */
internal class BelnovelApiLogger : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val started = System.nanoTime()
        BelnovelLog.d("--> ${request.method} ${request.url.encodedPath}")
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            BelnovelLog.w("<-- ${request.method} ${request.url.encodedPath} failed: ${e.message}")
            throw e
        }
        val tookMs = (System.nanoTime() - started) / 1_000_000
        BelnovelLog.d("<-- ${response.code} ${request.method} ${request.url.encodedPath} (${tookMs}ms)")
        return response
    }
}
