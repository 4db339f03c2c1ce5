/*
 * Result of a password check: pass flag and optional failure message.
 */
package com.cylarix.cylarix.view1.util

data class PasswordValidationResult(val passed: Boolean, val message: String?) {}
