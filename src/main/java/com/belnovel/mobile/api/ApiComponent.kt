/*
 * Supplies a lazily built, process-wide OkHttpClient and a Retrofit built from it through
 * createRetrofit. Automatic redirects are off; an interceptor follows a Location header itself,
 * and each exchange then passes through the logging interceptor added after it.
 */
package com.belnovel.mobile.api

import com.belnovel.mobile.BelnovelApiLogger
import okhttp3.OkHttpClient
import retrofit2.Retrofit

internal interface ApiComponent {
    val retrofit: Retrofit
    val httpClient: OkHttpClient

    object Default : ApiComponent {
        /**
         * Built once on first access, and reading retrofit also builds this client.
         */
        override val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .followRedirects(false)
                .followSslRedirects(false)
                .addInterceptor { chain ->
                    val request = chain.request()
                    val response = chain.proceed(chain.request())

                    // configured to not follow redirects, so we handle them manually
                    if (response.isRedirect) {
                        response.close()
                        // A relative Location such as /next is resolved against the request URL. A
                        // missing or empty header returns this response. Only one hop is followed,
                        // and the redirected response is returned as is.
                        response.header("Location")
                            ?.takeIf(String::isNotEmpty)
                            ?.let { request.url.resolve(it) }
                            ?.let { location ->
                                val redirected = request
                                    .newBuilder()
                                    .url(location)
                                    .build()
                                chain.proceed(redirected)
                            } ?: response
                    } else {
                        response
                    }
                }
                .addInterceptor(BelnovelApiLogger())
                .build()
        }

        override val retrofit: Retrofit by lazy {
            httpClient.createRetrofit()
        }
    }
}
