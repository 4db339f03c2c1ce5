/*
 * Gson model of one course. The status comes as free text, and getCourseStatus turns it into a
 * CourseV3Status value. curriculumId is nullable, so a course may have no curriculum reference.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

data class CourseV3(
    @SerializedName("Id") val id: String,
    @SerializedName("Title") val title: String,
    @SerializedName("Description") val description: String,
    @SerializedName("Status") val status: String,
    @SerializedName("CurriculumId") val curriculumId: String?
) {
    /**
     * Matching is exact and case-sensitive; any unrecognized status string falls back to None
     * instead of failing.
     */
    fun getCourseStatus(): CourseV3Status {
        // For example, "Completed" gives Completed, while "completed" or an empty string reaches
        // else and gives None.
        return when (this.status) {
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
