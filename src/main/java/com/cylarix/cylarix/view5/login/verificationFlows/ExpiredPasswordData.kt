/*
 * Holds the current expired-password screen and nullable email, code, user hash and password
 * details.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

data class ExpiredPasswordData(
    val screen: ExpiredPasswordFlowScreens,

    val emailAddress: String?,
    val verificationCode: String?,

    val userIdHash: String?,
    val passwordHash: String?,
    val passwordLength: Int?
)
