/*
 * Builds two Retrofit service instances on one shared Gson setup and base URL. API goes through
 * the client with an authenticator, and aPINoAuth through the client without one.
 */
package com.cylarix.cylarix.network2

import com.cylarix.cylarix.util2.AppModeUtil

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object Apifactory {

    /**
     * Properties in an object initialize in declaration order; these clients must stay above API
     * and aPINoAuth or retrofit() would see them unset.
     */
    private val reauthenticateClient: OkHttpClient = getOkHttpClient(true)
    private val noReauthenticateClient: OkHttpClient = getOkHttpClient(false)

    /**
     * Created once, when Apifactory first initializes, so both services keep the base URL that
     * AppModeUtil returned at that moment.
     */
    val API: CylaRixServiceKotlin = retrofit().create(CylaRixServiceKotlin::class.java)
    val aPINoAuth: CylaRixServiceKotlin = retrofitNoAuth().create(CylaRixServiceKotlin::class.java)

    /**
     * Each call builds a new Retrofit and reads the base URL again, unlike the cached API.
     */
    fun retrofit(): Retrofit {
        return Retrofit.Builder()
            .client(reauthenticateClient)
            .baseUrl(AppModeUtil.getBaseUrl(AppModeUtil.getApiEndpoint()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun retrofitNoAuth(): Retrofit {
        return Retrofit.Builder()
            .client(noReauthenticateClient)
            .baseUrl(AppModeUtil.getBaseUrl(AppModeUtil.getApiEndpoint()))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
