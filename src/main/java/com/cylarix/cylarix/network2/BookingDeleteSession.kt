package com.cylarix.cylarix.network2

/**
 * Holds a single Boolean under Data; it has no default.
 */
data class BookingDeleteSession(
    val Data: Boolean
)
