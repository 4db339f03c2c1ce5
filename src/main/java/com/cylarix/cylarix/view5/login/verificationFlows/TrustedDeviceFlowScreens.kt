/*
 * Identifies which trusted-device screen is shown: email selection, code entry or completion.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

enum class TrustedDeviceFlowScreens {
    SelectEmailAddress,
    EnterVerificationCode,
    TrustedDeviceCompleted
}
