/*
 * A button action that sets the AuthenticationRepository source's token to an empty string each
 * time it runs.
 */
package com.cylarix.cylarix.view5.account

import com.cylarix.cylarix.util2.AuthTokenHelper

private object SquareButtonsToShowLogoutAction : () -> Unit {
    override fun invoke() {
        AuthTokenHelper.setToken(AuthTokenHelper.Source.AuthenticationRepository, "")
    }

}
