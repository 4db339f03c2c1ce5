/*
 * Stores the given authenticate result in the view model's authenticateV3Result value.
 */
package com.cylarix.cylarix.view3.account

import com.cylarix.cylarix.network2.AuthenticateV3Result

fun AccountViewModel.setAuthenticateResult(authenticateResult: AuthenticateV3Result) {
    this.authenticateV3Result.value = authenticateResult
}
