/*
 * The three course states; CourseV3.getCourseStatus also gives None for unknown strings.
 */
package com.cylarix.cylarix.network2

enum class CourseV3Status {
    None,
    InProgress,
    Completed
}
