package com.belnovel.mobile

/**
 * Persisted user state, kept between application sessions.
 */
interface UserStorage {
    /**
     * Retrieve the effective stored user. Null if none exists
     */
    fun getStoredUser(): User?

    /**
     * Remove the stored user.
     */
    fun removeStoredUser(): User?

    /**
     * Store a user model for persistence between application sessions
     */
    fun storeUser(user: User)
}
