/*
 * Registers Koin singletons for the network3 layer: a CylaRixNetwork3Service built by Retrofit
 * over an OkHttp client made with the Network3_Auth options, and a TokenRefreshHelper over the
 * auth service. The service single chains provideHttpClient, provideRetrofit and provideService in
 * that order, each step feeding the next.
 */
package com.cylarix.cylarix.koin.networking.new3

import com.cylarix.cylarix.koin.networking.common.APIInstance
import com.cylarix.cylarix.koin.networking.common.API_SERVICE
import com.cylarix.cylarix.koin.networking.common.ProvideHttpClientOptions
import com.cylarix.cylarix.koin.networking.common.provideHttpClient
import com.cylarix.cylarix.network3.CylaRixNetwork3AuthService
import com.cylarix.cylarix.network3.CylaRixNetwork3Service
import com.cylarix.cylarix.util2.AppModeUtil
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

val network3Module = module {
    single<CylaRixNetwork3Service> {
        val options = ProvideHttpClientOptions(
            APIInstance.Network3_Auth,
            API_SERVICE.New,
            true
        )

        val okHttpClient = provideHttpClient(options)
        // get() pulls the GsonConverterFactory from the Koin graph, so a loaded module must
        // provide one.
        val retrofit = provideRetrofit(okHttpClient, get())

        provideService(retrofit)
    }

    // CylaRixNetwork3AuthService is resolved from the Koin graph, so a loaded module must
    // provide it or this single fails when first requested.
    single<TokenRefreshHelper> { TokenRefreshHelper(get<CylaRixNetwork3AuthService>()) }
}

fun provideRetrofit(okHttpClient: OkHttpClient, gsonConverterFactory: GsonConverterFactory): Retrofit {
    // Retrofit requires a base URL ending in a slash, which the appended "/api/" supplies; service
    // paths resolve beneath it.
    val baseURL = AppModeUtil.getBaseUrl(AppModeUtil.getApiEndpoint2()) + "/api/"

    return Retrofit.Builder()
        .baseUrl(baseURL)
        .client(okHttpClient)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(gsonConverterFactory)
        .build()
}


fun provideService(retrofit: Retrofit): CylaRixNetwork3Service {
    return retrofit.create(CylaRixNetwork3Service::class.java)
}
