/*
 * Turns a per-item key function into an index-based one by looking up items[index].
 */
package com.cylarix.cylarix.view4.university

internal class CourseGridKeyAt<T>(
    private val key: (T?) -> Any?,
    private val items: List<T?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
