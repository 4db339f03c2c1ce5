package com.cylarix.cylarix.koin.networking.old12

import com.cylarix.cylarix.network1.CylaRixService
import com.cylarix.cylarix.util2.AppModeUtil
import com.cylarix.cylarix.util2.AuthTokenHelper
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Holds the network1 CylaRixService that the Java callers reach through FakeDaggerNetworking.
 * It has no authenticator: RetryUtil.enqueueWithRetry re-authenticates on a 401 itself.
 */
object FakeDaggerNetworkingKotlin {

    val cylaRixService: CylaRixService by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                // The token is read per request, so a refreshed one applies at once.
                chain.proceed(
                    chain.request().newBuilder()
                        .header("Authorization", "Token " + AuthTokenHelper.getToken(AuthTokenHelper.Source.FakeDaggerNetworkingKotlin))
                        .header("Accept", "application/json")
                        .build()
                )
            }
            .build()

        Retrofit.Builder()
            .client(client)
            .baseUrl(AppModeUtil.getBaseUrl(AppModeUtil.getApiEndpoint()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CylaRixService::class.java)
    }
}
