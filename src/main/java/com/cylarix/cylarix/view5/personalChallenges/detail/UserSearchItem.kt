/*
 * One user search row: display text, key, optional email, participation status.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

data class UserSearchItem(
    val displayValue: String,
    val userKey: String,
    val userEmail: String?,
    val participationStatus: ParticipationStatus
)
