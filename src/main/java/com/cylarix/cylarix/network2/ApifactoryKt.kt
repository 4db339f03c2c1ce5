/*
 * Creates the OkHttp clients behind Apifactory: request logging, 20-second connect and read
 * timeouts, SupportInterceptor on every request, and SupportAuthenticatorV3 only when
 * withReauthenticate is true.
 */
@file:JvmName("ApifactoryKt")

package com.cylarix.cylarix.network2

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Each call builds a new client. Apifactory calls it twice and keeps both results.
 */
@Singleton
fun getOkHttpClient(withReauthenticate: Boolean): OkHttpClient {
    val logger = HttpLoggingInterceptor()
    logger.level = HttpLoggingInterceptor.Level.BASIC

    val builder: OkHttpClient.Builder = OkHttpClient.Builder()
    // Application interceptors run in the order they are added, so the logger sees each request
    // before SupportInterceptor does.
    builder
        .addInterceptor(logger)
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .addInterceptor(SupportInterceptor())

    if (withReauthenticate) {
        //Only the reauthenticating client gets the authenticator
        builder.authenticator(SupportAuthenticatorV3())
    }

    return builder.build()
}
