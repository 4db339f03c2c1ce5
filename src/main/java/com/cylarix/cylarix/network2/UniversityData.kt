package com.cylarix.cylarix.network2

import java.util.ArrayList

/**
 * Both lists are declared non-null, mutable ArrayLists of Course and CourseChallenge entries.
 */
data class UniversityData(
    val Courses: ArrayList<Course>,
    val Challenges: ArrayList<CourseChallenge>
)
