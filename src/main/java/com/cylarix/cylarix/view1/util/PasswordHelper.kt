package com.cylarix.cylarix.view1.util

import android.content.Context
import com.meritain.CylaRix.R
import com.cylarix.cylarix.util2.SecurePreferencesKotlin

class PasswordHelper {

    companion object {
        /**
         * Validates a password against the password ruleset, comparing it with the MD5 hash of the current password.
         */
        fun validate(context: Context, password: String, email: String?, preferredEmail: String?, registration: Boolean, currentPassword: String = ""): PasswordValidationResult {
            return validateWithHash(context, password, email, preferredEmail, registration, currentPasswordHash = SecurePreferencesKotlin.md5(currentPassword))
        }

        /**
         * Returns passed with a null message, or failed with the full requirement text for
         * registration or for a password change. Any exception gives "Unexpected error". A null
         * currentPasswordHash skips the reuse check.
         */
        fun validateWithHash(context: Context, password: String, email: String?, preferredEmail: String?, registration: Boolean, currentPasswordHash : String?): PasswordValidationResult {
            val result = try {
                // The rules short-circuit in this order. Example: "Abcdefg1" has 8 chars plus
                // upper, lower and digit, so it passes the first two.
                var passes = hasMin8Chars(password) &&
                        hasCharMix(password) &&
                        doesNotMatchEmail(password, email, preferredEmail) &&
                        containsPassword(password).not()

                // Outside registration, the new password must differ from the current one
                if (!registration) {
                    val hash = SecurePreferencesKotlin.md5(password)
                    // Only hashes are compared, so this step needs no plain current password.
                    if (currentPasswordHash != null && currentPasswordHash == hash) {
                        passes = false
                    }
                }
                passes
            } catch (ex: Exception) {
                // Returning here skips the message selection below.
                return PasswordValidationResult(false, "Unexpected error")
            }

            if (result) {
                return PasswordValidationResult(true, null)
            }

            // The message never says which rule failed. It always lists the whole rule set.
            if (registration) {
                return PasswordValidationResult(false, context.getString(R.string.password_requirement_full_no_current_password))
            } else {
                return PasswordValidationResult(false, context.getString(R.string.password_requirement_full_current_password))
            }
        }

        private fun hasMin8Chars(candidate: String): Boolean {
            // Length counts UTF-16 chars, so a character outside the BMP counts as two.
            return candidate.length >= 8
        }

        private fun hasCharMix(candidate: String): Boolean {
            //must contain at least three of the following (4 options):
            // 1.  L                -L = letter upper case, l = letter lower case,
            // 2.  l
            // 3.  N - N = number
            // 4.  S - S = an allowed special character.  These are ! @ # \ $ % ^ & * + - =
            var counter = 0

            //Check for upper
            var hasUpper = false
            // isUpperCase and isLowerCase follow Unicode categories, so letters such as 'É' count
            // too.
            loop@ for (char in candidate) {
                if (char.isUpperCase()) {
                    hasUpper = true
                    break@loop
                }
            }
            if (hasUpper) {
                counter++
            }

            //Check for lower
            var hasLower = false
            loop@ for (char in candidate) {
                if (char.isLowerCase()) {
                    hasLower = true
                    break@loop
                }
            }
            if (hasLower) {
                counter++
            }

            //Check for digit
            var hasDigit = false
            loop@ for (char in candidate) {
                if (char.isDigit()) {
                    hasDigit = true
                    break@loop
                }
            }
            if (hasDigit) {
                counter++
            }

            //Check for special
            val specialChars = arrayOf("!", "@", "#", "\\", "$", "%", "^", "&", "*", "+", "-", "=")
            // Only the twelve listed characters count as special. Others, such as '?' or a space,
            // add nothing to the count but are still allowed.
            var hasSpecial = false
            loop@ for (char in candidate) {
                if (specialChars.contains(char.toString())) {
                    hasSpecial = true
                    break@loop
                }
            }
            if (hasSpecial) {
                counter++
            }

            // Example: "abcdefg1!" has lower, digit and special (3) and passes. "abcdefgh1" has
            // only 2 and fails.
            return counter >= 3
        }

        /**
         * @param email the user's entered email
         * @param preferredEmail the user's preferred email, if one is entered
         * @return false, if the password (case-insensitively) contains the part of either email
        before the '@'. Emails that are null, empty or without '@' are ignored.
        Otherwise returns true.
         */
        private fun doesNotMatchEmail(candidate: String, email: String?, preferredEmail: String?): Boolean {
            return validateEmail(candidate, email) && validateEmail(candidate, preferredEmail)
        }

        private fun validateEmail(candidate: String, email: String?): Boolean {
            if (!email.isNullOrEmpty() && email.contains("@") && !email.startsWith("@")) {
                if (candidate.lowercase().contains(email.split("@")[0].lowercase())) {
                    return false
                }
            }
            return true
        }

        private fun containsPassword(candidate: String): Boolean {
            // Case-insensitive, so "MyPassWord1!" fails.
            return candidate.lowercase().contains("password")
        }
    }
}
