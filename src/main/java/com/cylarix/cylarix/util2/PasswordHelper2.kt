package com.cylarix.cylarix.util2

import com.meritain.CylaRix.R
import com.cylarix.cylarix.application.CylaRixApplication

object PasswordHelper2 {
    //Password Validation Rules:
   //Minimum 8 characters
   //Must include at least 3 of the following 4 character types:
   //Upper case letters ([A-Z])
   //Lower case letters ([a-z])
   //Numbers ([0-9])
   //Special characters (! @ # $ \ % ^ & * + - =)
   //Must not contain "password" in any part of the password string (case-insensitive)
   //Must not contain any part of the username or email (before the "@") — case-insensitive
   //Old password is required to ensure the new password is different
    fun validate(password: String,
                 email: String?,
                 preferredEmail: String?,
                 currentPassword: String): PasswordValidationResult2 {
        // This hash is computed outside the try, so an exception here propagates instead of
        // returning "Unexpected error".
        val currentPasswordHash = SecurePreferencesKotlin.md5(currentPassword)
        val passed: Boolean
        try {
            // Checks short-circuit left to right; every failure returns the same message.
            val passwordRuleSetPassed = hasMin8Chars(password)
                    && hasCharMix(password)
                    && doesNotMatchEmail(password, email, preferredEmail)
                    && !containsPassword(password)
            // Equal hashes mean the new password equals the current one, which fails validation.
            val passwordsMatch = (currentPasswordHash == SecurePreferencesKotlin.md5(password))
            passed = !passwordsMatch && passwordRuleSetPassed
        } catch (e: Exception) {
            return PasswordValidationResult2(false, "Unexpected error")
        }
        return if (passed) {
            PasswordValidationResult2(passed = true, null)
        } else {
            // The message is null if there is no application context.
            val errorMessage = CylaRixApplication.applicationContext?.getString(R.string.password_requirement_full_current_password)
            PasswordValidationResult2(false, errorMessage)
        }
    }

    /**
     * Length counts UTF-16 chars, so a surrogate pair counts as two.
     */
    private fun hasMin8Chars(password: String): Boolean {
        return password.length >= 8
    }
    private fun hasCharMix(password: String): Boolean {
        //Password Rule Set (must follow 3 of the following character rules):
        // "Upper case letters ([A-Z])"
        var currentPasswordCharMixCount = 0
        // Each loop stops at its first hit, so each category adds at most 1 and the total is 0–4.
        // "abcDEF12" scores 3 and passes. isUpperCase and isLowerCase accept any Unicode letter.
        for (char in password) {
            if (char.isUpperCase()){
                currentPasswordCharMixCount++
                break
            }
        }

        //Password Rule Set (must follow 3 of the following character rules):
        //"Lower case letters ([a-z])"
        for (char in password) {
            if (char.isLowerCase()){
                currentPasswordCharMixCount++
                break
            }
        }

        //Password Rule Set (must follow 3 of the following character rules):
        //"Numbers ([0-9])"
        for (char in password) {
            if (char.isDigit()) {
                currentPasswordCharMixCount++
                break
            }
        }

        //Password Rule Set (must follow 3 of 4 the following character rules):
        //"Special characters (!@#$\%^&*-+=)"

        val specialCharacterArray = arrayOf("!", "@", "#", "\\", "$", "%", "^", "&", "*", "+", "-", "=")

        for (char in password) {
            // Each char is compared as a one-character string, including the backslash entry.
            if (specialCharacterArray.contains(char.toString())){
                currentPasswordCharMixCount++
                break
            }
        }

        //"Must follow 3 of the following character rules"
        return currentPasswordCharMixCount >= 3
    }

    private fun doesNotMatchEmail(password: String, email: String?, preferredEmail: String?): Boolean {
        //"Must not contain any part of the username or email (before the "@") — case-insensitive"

        //Both emails are checked; a null or empty email always passes its check

        val regEmailValid = validateEmail(password = password, email = email)
        val preferredEmailValid = validateEmail(password = password, email = preferredEmail)

        return regEmailValid && preferredEmailValid
    }

    private fun validateEmail(password: String, email: String?): Boolean{
        if (email.isNullOrEmpty()){
            return true
        }
        if (email.contains("@") && !email.startsWith("@")){
            val emailUsername = email.split("@")[0]
            return !password.lowercase().contains(emailUsername.lowercase())
        }
        // An email with no "@" never rejects the password.
        return true
    }

    private fun containsPassword(password: String): Boolean {
        //"Must not contain "password" in any part of the password string (case-insensitive)"
        return password.lowercase().contains("password")
    }
}
