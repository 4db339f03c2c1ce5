/*
 * Models a course returned as JSON, with its pages and the dates it was completed. isComplete
 * turns those dates into a yes-or-no answer, either plainly or against a challenge's start and end
 * dates parsed through DateUtil2.toDateNonHRA.
 */
package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

import com.cylarix.cylarix.util2.DateUtil2

data class Course(
    @SerializedName("CourseId") val courseId: String,
    @SerializedName("CourseTitle") val courseTitle: String,
    @SerializedName("CourseImage") val courseImage: String?,
    @SerializedName("CourseDescription") val courseDescription: String,
    @SerializedName("CurriculumId") val curriculumId: String?,
    @SerializedName("CurriculumName") val curriculumName: String?,
    @SerializedName("IsCompleted") val isCompleted: Boolean,
    @SerializedName("LastUpdatedDate") val lastUpdatedDate: String?,
    @SerializedName("CourseLastUpdated") val courseLastUpdated: String?,
    @SerializedName("CurrentPageId") val currentPageId: String?,
    @SerializedName("Pages") val pages: ArrayList<Page>,
    @SerializedName("CompletedDates") val completedDates: ArrayList<String>?,
) {
    // Without a challenge any completion counts; otherwise a completion must fall within the challenge dates, inclusive.
    fun isComplete(challenge: CourseChallenge?): Boolean {
        if (challenge == null) {
            // A null or empty completedDates list means not complete.
            return completedDates != null && completedDates.isNotEmpty()
        }
        val startDate = DateUtil2.toDateNonHRA(challenge.startDate)
        val endDate = DateUtil2.toDateNonHRA(challenge.endDate)
        if (completedDates != null) {
            for (date in completedDates) {
                val d = DateUtil2.toDateNonHRA(date)
                // Shifting the bounds by a day turns the strict isAfter and isBefore checks into
                // inclusive ones: for a challenge from the 10th to the 12th, a completion on the
                // 10th or the 12th passes and one on the 13th does not.
                if (d.isAfter(startDate.minusDays(1)) && d.isBefore(endDate.plusDays(1))) {
                    return true
                }
            }
        }
        // A null completedDates list also ends here.
        return false
    }
}
