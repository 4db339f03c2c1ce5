package com.belnovel.mobile.api

import com.belnovel.mobile.BuildConfig
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the V1 API on this client. Only fields marked @Expose travel, dates as ISO-8601.
 */
internal fun OkHttpClient.createRetrofit(): Retrofit = Retrofit.Builder()
    .baseUrl(BuildConfig.belnovel_api_url)
    .client(this)
    .addConverterFactory(
        GsonConverterFactory.create(
            GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX")
                .create()
        )
    )
    .build()
