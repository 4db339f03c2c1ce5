package com.cylarix.cylarix.network2

/**
 * Every member is non-null, so an implementation must always supply a status, an email and a key.
 */
interface userSearchItemInterface {
    val participationStatus: ParticipationStatus
    val userEmail: String
    val userKey: String
    fun displayValue(): String
}
