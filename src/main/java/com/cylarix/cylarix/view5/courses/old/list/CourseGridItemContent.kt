package com.cylarix.cylarix.view5.courses.old.list

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.network2.CourseV3
import com.cylarix.cylarix.network2.CurriculumV3
import com.cylarix.cylarix.view4.university.UniversityTile
import com.cylarix.cylarix.view4.university.getCurricula

/**
 * Draws one course tile per grid index; every tile gets the whole curricula list through
 * getCurricula.
 */
internal class CourseGridItemContent(
    private val items: List<CourseV3>,
    private val curricula: List<CurriculumV3>,
    private val onCourseClick: (CourseV3) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int) {
        // No bounds check: i must be a valid index into items.
        val item = items[i]
        UniversityTile(item, getCurricula(item, curricula), onCourseClick)
    }
}
