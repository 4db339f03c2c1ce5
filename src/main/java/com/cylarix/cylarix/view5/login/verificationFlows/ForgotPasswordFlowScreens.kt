/*
 * Identifies which forgot-password screen is shown, from email entry to completion.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

enum class ForgotPasswordFlowScreens {
    EnterEmailAddress,
    EnterVerificationCode,
    ChangePassword,
    ForgotPasswordCompleted
}
