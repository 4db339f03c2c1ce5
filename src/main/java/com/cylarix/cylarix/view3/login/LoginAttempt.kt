package com.cylarix.cylarix.view3.login

import com.cylarix.cylarix.network2.AuthenticateV3Result
import com.cylarix.cylarix.network2.LoginStage

// Keeps track of which part of the login flow we are up to.
data class LoginAttempt(
    val loginStage: LoginStage,
    val authResult: AuthenticateV3Result? = null
)
