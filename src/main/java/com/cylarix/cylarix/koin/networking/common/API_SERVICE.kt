/*
 * In getInterceptor, picks the auth header name and the token format.
 */
package com.cylarix.cylarix.koin.networking.common

enum class API_SERVICE {
    OLD,
    New
}
