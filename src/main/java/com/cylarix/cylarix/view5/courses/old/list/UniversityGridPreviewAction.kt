/*
 * Holds a lambda that accepts a CourseV3 and does nothing.
 */
package com.cylarix.cylarix.view5.courses.old.list

import com.cylarix.cylarix.network2.CourseV3

val UniversityGridPreviewAction = { it: CourseV3 -> }
