package com.cylarix.cylarix.network3

/**
 * Data is nullable, so callers must handle a response without user data.
 */
data class BelnovelUser(val Data: BelnovelUserData?)
