package com.cylarix.cylarix.network2

/**
 * An implementation always supplies a status and a key; the email may be null.
 */
interface userSearchItemInterface {
    val participationStatus: ParticipationStatus
    val userEmail: String?
    val userKey: String
    fun displayValue(): String
}
