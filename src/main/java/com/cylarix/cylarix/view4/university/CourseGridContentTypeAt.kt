/*
 * Turns a per-item content-type function into an index-based one by looking up items[index].
 */
package com.cylarix.cylarix.view4.university

internal class CourseGridContentTypeAt<T>(
    private val contentType: (T?) -> Any?,
    private val items: List<T?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
