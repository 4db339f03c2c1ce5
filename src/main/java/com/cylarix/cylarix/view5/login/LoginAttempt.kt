/*
 * Pairs a login stage with its authentication result, which may be null.
 */
package com.cylarix.cylarix.view5.login

import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.LoginStage

data class LoginAttempt(
    val loginStage:  LoginStage,
    val authResult: AuthenticateV3Result?
)
