/*
 * Immutable value grouping a session type's id, title, description and minutes.
 */
package com.cylarix.cylarix.view5.coachScheduling

data class SessionType(
    val id: String,
    val title: String,
    val description: String,
    val minutes: Int,
)
