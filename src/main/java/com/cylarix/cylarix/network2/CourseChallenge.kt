package com.cylarix.cylarix.network2

data class CourseChallenge (
    val Name: String,
    val CourseIds: ArrayList<String>,
    val CoursesCompleted: Int,
    val CourseCompletionTarget: Int,
    val StartDate: String,
    val EndDate: String,
) {

    /**
     * Throws NoSuchElementException when no name matches; with duplicate names, the first in list
     * order wins.
     */
    fun getChallenge(challengeName: String, challenges: ArrayList<CourseChallenge>): CourseChallenge {
        val challenge = challenges.first {
            it.Name == challengeName
        }

        return challenge
    }
}
