/*
 * Holds an email with a password hash and the password's length, none of which may be null.
 */
package com.cylarix.cylarix.view5.login.verificationFlows

data class TrustedDeviceLogin(val email: String, val passwordHash: String, val passwordLength: Int)
