package com.cylarix.cylarix.network2

data class CourseV3(
    val Id: String,
    val Title: String,
    val Description: String,
    val Status: String,
    val CurriculumId: String?
) {
    /**
     * Matching is exact and case-sensitive; any unrecognized Status string falls back to None
     * instead of failing.
     */
    fun getCourseStatus(): CourseV3Status {
        return when (this.Status) {
            "InProgress" -> {
                CourseV3Status.InProgress
            }
            "Completed" -> {
                CourseV3Status.Completed
            }
            "None" -> {
                CourseV3Status.None
            }
            else -> CourseV3Status.None
        }
    }

}
