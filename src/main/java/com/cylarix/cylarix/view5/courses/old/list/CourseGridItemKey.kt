/*
 * Maps a grid index to a key by applying key to the course at that index in items.
 */
package com.cylarix.cylarix.view5.courses.old.list

import com.cylarix.cylarix.network2.CourseV3

internal class CourseGridItemKey(
    private val key: (item: @JvmSuppressWildcards Any) -> Any,
    private val items: List<@JvmSuppressWildcards CourseV3>
) : (Int) -> (Any) {
    override fun invoke(index: Int) = key(items[index])
}
