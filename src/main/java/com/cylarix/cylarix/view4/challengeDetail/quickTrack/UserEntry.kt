/*
 * Pairs an entry value with an id that may be null.
 */
package com.cylarix.cylarix.view4.challengeDetail.quickTrack

data class UserEntry(
    val id: String?,
    val value: String,
)
