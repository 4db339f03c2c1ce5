/*
 * Renders one lazy-grid cell. It takes the course at index and hands it to UniversityTile,
 * together with the result of getCurricula(course, curricula) and the click callback.
 */
package com.cylarix.cylarix.view4.university

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable

import com.cylarix.cylarix.network2.CourseV3
import com.cylarix.cylarix.network2.CurriculumV3

@Composable
internal fun LazyGridItemScope.CourseGridItemContent(
    index: Int,
    items: List<CourseV3>,
    curricula: List<CurriculumV3>,
    onCourseClick: (CourseV3) -> Unit
) {
    // index must lie within items, otherwise the list access throws.
    val course = items[index]
    UniversityTile(
        course = course,
        curricula = getCurricula(course, curricula),
        onCourseClick = onCourseClick
    )
}
