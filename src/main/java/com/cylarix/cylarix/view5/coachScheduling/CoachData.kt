/*
 * Plain value holder for a coach's id, image string and display name.
 */
package com.cylarix.cylarix.view5.coachScheduling

data class CoachData(
    val id: String,
    val image: String,
    val name: String
)
