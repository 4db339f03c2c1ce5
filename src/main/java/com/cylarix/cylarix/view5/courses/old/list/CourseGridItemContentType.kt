/*
 * Adapts an item-based content-type lambda to the index-based form a lazy grid calls, by looking
 * up the course at that index.
 */
package com.cylarix.cylarix.view5.courses.old.list

import com.cylarix.cylarix.network2.CourseV3

internal class CourseGridItemContentType(
    private val contentType: (item: @JvmSuppressWildcards Any) -> Any?,
    private val items: List<@JvmSuppressWildcards CourseV3>
) : (Int) -> (Any?) {
    override fun invoke(index: Int) = contentType(items[index])
}
