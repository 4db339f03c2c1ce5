/*
 * Callback for user changes; null previous means login, null new means logout.
 */
package com.belnovel.mobile.auth

import com.belnovel.mobile.User

fun interface UserChangeEventHandler {
    fun onUserChange(previousUser: User?, newUser: User?)
}
