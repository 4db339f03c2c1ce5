/*
 * Names the four screens of the expired-password flow, from choosing an email to completion.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

enum class ExpiredPasswordFlowScreens {
    SelectEmailAddress,
    EnterVerificationCode,
    ChangePassword,
    ExpiredPasswordCompleted
}
