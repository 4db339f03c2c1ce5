/*
 * Draws one cell of a course grid. The cell looks up the course at the given index in items. It
 * then draws that course as a UniversityTile, together with its curricula and the click callback.
 */
package com.cylarix.cylarix.view5.courses.old.list

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.network2.CourseV3
import com.cylarix.cylarix.network2.CurriculumV3
import com.cylarix.cylarix.view4.university.UniversityTile
import com.cylarix.cylarix.view4.university.getCurricula

internal class CourseGridItemContent(
    private val items: List<CourseV3>,
    private val curricula: List<CurriculumV3>,
    private val onCourseClick: (CourseV3) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // No bounds check: index must lie within items.
        val item = items[index]
        // getCurricula receives this course and the full curricula list; onCourseClick is handed
        // to the tile unchanged.
        UniversityTile(item, getCurricula(item, curricula), onCourseClick)
    }
}
