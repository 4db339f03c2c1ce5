/*
 * Builds the Koin binding for CylaRixNetwork3AuthService. On the first resolve, provideHttpClient
 * creates an OkHttpClient from its options. provideRetrofit pairs that client with a Gson
 * converter under an AppModeUtil-derived base URL, and provideService lets Retrofit generate the
 * service implementation from the interface.
 */
package com.cylarix.cylarix.koin.networking.new3Auth

import com.cylarix.cylarix.koin.networking.common.APIInstance
import com.cylarix.cylarix.koin.networking.common.API_SERVICE
import com.cylarix.cylarix.koin.networking.common.ProvideHttpClientOptions
import com.cylarix.cylarix.koin.networking.common.provideHttpClient
import com.cylarix.cylarix.network3.CylaRixNetwork3AuthService
import com.cylarix.cylarix.util2.AppModeUtil
import okhttp3.OkHttpClient
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val network3AuthModule = module {
    // Koin single: AppModeUtil.getApiEndpoint2() is read once, on first resolve, so later changes never
    // reach this service. get() needs a GsonConverterFactory from a loaded module.
    single<CylaRixNetwork3AuthService> {
        provideService(provideRetrofit(
            provideHttpClient(ProvideHttpClientOptions(
                APIInstance.Network3_No_Auth, API_SERVICE.New, false
            )), get()
        )
        )
    }
}

fun provideRetrofit(
    okHttpClient: OkHttpClient,
    gsonConverterFactory: GsonConverterFactory
): Retrofit {
    // The base URL is the endpoint host plus "/api/". The trailing slash is needed because
    // Retrofit's builder rejects a base URL that does not end in "/", and relative service paths
    // resolve under it.
    return Retrofit.Builder()
        .baseUrl(AppModeUtil.getBaseUrl(AppModeUtil.getApiEndpoint2()) + "/api/")
        .client(okHttpClient)
        .addConverterFactory(gsonConverterFactory)
        .build()
}

fun provideService(retrofit: Retrofit): CylaRixNetwork3AuthService {
    return retrofit.create(CylaRixNetwork3AuthService::class.java)
}
