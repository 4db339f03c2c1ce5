package com.cylarix.cylarix.network2

import java.util.ArrayList

/**
 * Adds Curricula, and Challenges here holds CourseProgram rather than CourseChallenge entries.
 */
data class UniversityV3Data(
    val Courses: ArrayList<CourseV3>,
    val Curricula: ArrayList<CurriculumV3>,
    val Challenges: ArrayList<CourseProgram>
)
