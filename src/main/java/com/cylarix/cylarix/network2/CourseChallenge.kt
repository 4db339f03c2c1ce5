/*
 * Gson model of a named course challenge: its course ids, a completed count against a target, and
 * start and end dates kept as raw strings. getChallenge looks a challenge up by name in a given
 * list.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

data class CourseChallenge (
    @SerializedName("Name") val name: String,
    @SerializedName("CourseIds") val courseIds: ArrayList<String>,
    @SerializedName("CoursesCompleted") val coursesCompleted: Int,
    @SerializedName("CourseCompletionTarget") val courseCompletionTarget: Int,
    @SerializedName("StartDate") val startDate: String,
    @SerializedName("EndDate") val endDate: String,
) {

    /**
     * Uses only its arguments and no fields of the receiver. first returns the earliest entry
     * whose name matches exactly, and throws NoSuchElementException when none match.
     */
    fun getChallenge(challengeName: String, challenges: ArrayList<CourseChallenge>): CourseChallenge {
        val challenge = challenges.first {
            it.name == challengeName
        }

        return challenge
    }
}
