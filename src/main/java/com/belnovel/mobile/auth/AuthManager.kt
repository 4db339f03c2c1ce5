/*
 * Declares the contract for login, logout and user-change handlers. It also provides a shared
 * check that a user's IDs and token are non-empty and form a well-formed web URL.
 */
package com.belnovel.mobile.auth

import android.util.Patterns
import com.belnovel.mobile.InvalidUserException
import com.belnovel.mobile.User

interface AuthManager {
    val currentUser: User?

    fun addUserChangeHandler(handler: UserChangeEventHandler)
    fun removeUserChangeHandler(handler: UserChangeEventHandler)

    @Throws(InvalidUserException::class)
    fun login(user: User)
    fun logout()

    fun userCanSubmitRecords(): Boolean

    companion object {
        @JvmStatic
        fun hasValidURLCredentials(user: User): Boolean {
            return user.belnovelUserID.isNotEmpty() &&
                    user.organizationID.isNotEmpty() &&
                    user.accessToken.isNotEmpty() &&
                    Patterns.WEB_URL.matcher(
                        "https://mobile.belnovel.example/v1/organizations/${user.organizationID}" +
                                "/users/${user.belnovelUserID}\$?token=${user.accessToken}"
                    ).matches()
        }
    }
}
