package com.belnovel.mobile

/**
 * Thrown when there is no user, or the user may not perform the operation.
 *
 * @property user the rejected user, when there is one
 */
class InvalidUserException @JvmOverloads constructor(message: String, val user: User? = null) : Exception(message)
