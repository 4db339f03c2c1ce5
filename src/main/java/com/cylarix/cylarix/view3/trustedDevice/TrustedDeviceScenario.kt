/*
 * Lists three trusted-device scenarios: forced reset, forgotten password and device trust.
 */
package com.cylarix.cylarix.view3.trustedDevice

enum class TrustedDeviceScenario {
    ForcePasswordReset, ForgotPassword, TrustDevice
}
