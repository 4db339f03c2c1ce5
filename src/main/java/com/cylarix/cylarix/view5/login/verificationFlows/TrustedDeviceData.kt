/*
 * Bundles the current trusted-device screen with the email, verification code and user id hash,
 * each of which may be null.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

data class TrustedDeviceData(val screen: TrustedDeviceFlowScreens,
                             val emailAddress: String?,
                             val verificationCode: String?,
                             val userIdHash: String?)
