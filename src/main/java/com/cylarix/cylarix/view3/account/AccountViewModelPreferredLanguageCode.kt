/*
 * Copies the user's preferred language code into preferredLanguageCode; it becomes null if user or
 * userDetails is missing.
 */
package com.cylarix.cylarix.view3.account

import com.cylarix.cylarix.network2.AuthenticateV3Result

fun AccountViewModel.setPreferredLanguageCode(authenticateResult: AuthenticateV3Result) {
    this.preferredLanguageCode.value = authenticateResult.data.user?.userDetails?.preferredLanguageCode
}
