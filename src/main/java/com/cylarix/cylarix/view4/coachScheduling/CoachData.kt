/*
 * Bundles a coach's id, image string and display name as one value.
 */
package com.cylarix.cylarix.view4.coachScheduling

data class CoachData (
    val id:String,
    val image:String,
    val name:String
)
