/*
 * Sorts courses in ascending order of title through compareValues; a null title sorts ahead of any
 * non-null title.
 */
package com.cylarix.cylarix.view5.courses.old.list

import com.cylarix.cylarix.network2.CourseV3

import java.util.Comparator

import kotlin.comparisons.compareValues

class CoursesScreenTitleComparatorAlt<T> : Comparator<CourseV3> {
    override fun compare(a: CourseV3, b: CourseV3): Int = compareValues(
        a.title,
        b.title
    )
}
