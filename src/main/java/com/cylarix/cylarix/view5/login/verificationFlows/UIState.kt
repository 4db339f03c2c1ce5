/*
 * Holds verification-flow UI results: code-verification and password-reset responses, an error
 * flag with message, and a support email; all default empty.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

import com.cylarix.cylarix.network3.PasswordResetResponse
import com.cylarix.cylarix.network3.VerifyCodeResponse

data class UIState(
    var verifyCodeResponse: VerifyCodeResponse? = null,
    var resetPasswordResponse: PasswordResetResponse? = null,
    var showError: Boolean = false,
    var errorMessage: String = "",
    var supportEmail: String? = null,
)
