package com.cylarix.cylarix.network2

/**
 * CourseV3.CurriculumId is nullable, so some courses have no curriculum.
 */
data class CurriculumV3(
    val Id: String,
    val Name: String,
    val Color: String,
    val Icon: String,
)
