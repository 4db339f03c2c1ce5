/*
 * Options for provideHttpClient; api and authenticate shape the auth interceptor.
 */
package com.cylarix.cylarix.koin.networking.common

data class ProvideHttpClientOptions(
    val apiInstance: APIInstance,
    val api: API_SERVICE,
    val authenticate: Boolean
)
