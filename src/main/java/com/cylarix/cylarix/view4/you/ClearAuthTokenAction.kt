/*
 * Callable object that, when invoked, passes an empty token to AuthTokenHelper.setToken, tagged
 * with the AuthenticationRepository source.
 */
package com.cylarix.cylarix.view4.you

import com.cylarix.cylarix.util2.AuthTokenHelper

object ClearAuthTokenAction : () -> Unit {
    override fun invoke() {
        AuthTokenHelper.setToken(
            AuthTokenHelper.Source.AuthenticationRepository,
            ""
        )
    }
}
