/*
 * Keeps one process-wide, nullable curriculum id shared by all callers; starts null.
 */
package com.cylarix.cylarix.view4.university

object UniversityHelper {
    var curriculumId: String? = null
}
