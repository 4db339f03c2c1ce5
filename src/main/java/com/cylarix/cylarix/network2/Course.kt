package com.cylarix.cylarix.network2

import com.cylarix.cylarix.util2.DateUtil2

data class Course(
    val CourseId: String,
    val CourseTitle: String,
    val CourseImage: String?,
    val CourseDescription: String,
    val CurriculumId: String?,
    val CurriculumName: String?,
    val IsCompleted: Boolean,
    val LastUpdatedDate: String?,
    val CourseLastUpdated: String?,
    val CurrentPageId: String?,
    val Pages: ArrayList<Page>,
    val CompletedDates: ArrayList<String>?,
) {
    // Without a challenge any completion counts; otherwise a completion must fall within the challenge dates, inclusive.
    fun isComplete(challenge: CourseChallenge?): Boolean {
        if (challenge == null) {
            // A null or empty CompletedDates list means not complete.
            return CompletedDates != null && CompletedDates.isNotEmpty()
        }
        val startDate = DateUtil2.toDateNonHRA(challenge.startDate)
        val endDate = DateUtil2.toDateNonHRA(challenge.endDate)
        if (CompletedDates != null) {
            for (date in CompletedDates) {
                val d = DateUtil2.toDateNonHRA(date)
                // Widening each bound by one day makes both ends inclusive. For example, a
                // completion dated exactly on endDate is still before endDate plus one day, so it
                // counts.
                if (d.isAfter(startDate.minusDays(1)) && d.isBefore(endDate.plusDays(1))) {
                    return true
                }
            }
        }
        return false
    }
}
