package com.cylarix.cylarix.network2

import com.cylarix.cylarix.network1.v3Challenges.V3Program

/**
 * Same course counters as CourseChallenge, but holds a V3Program instead of name and dates.
 */
data class CourseProgram (
     val Challenge: V3Program,
     val CourseIds: ArrayList<String>,
     val CoursesCompleted: Int,
     val CourseCompletionTarget: Int,
)
