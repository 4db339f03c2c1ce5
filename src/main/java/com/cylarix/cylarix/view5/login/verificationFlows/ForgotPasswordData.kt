/*
 * Bundles the current forgot-password screen with the email, code, user id hash and password
 * details, any of which may be null.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

data class ForgotPasswordData(val screen: ForgotPasswordFlowScreens,
                              val emailAddress: String?,
                              val verificationCode: String?,
                              val userIdHash: String?,
                              val passwordHash: String?,
                              val passwordLength: Int?)
