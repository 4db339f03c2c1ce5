/*
 * Bundles a flag, a list of courses and one course ID.
 */
package com.cylarix.cylarix.view5.activityDetail

import com.cylarix.cylarix.network2.Course

import java.util.ArrayList

data class UniversityAction(
    val openMulti: Boolean,
    val courses: ArrayList<Course>,
    val courseId: String
)
