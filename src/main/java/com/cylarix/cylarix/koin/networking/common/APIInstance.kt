/*
 * Lists the two API instance choices carried in ProvideHttpClientOptions.
 */
package com.cylarix.cylarix.koin.networking.common

enum class APIInstance {
    Network3_No_Auth,
    Network3_Auth
}
