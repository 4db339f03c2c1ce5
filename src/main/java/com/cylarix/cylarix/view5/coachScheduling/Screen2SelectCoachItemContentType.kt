package com.cylarix.cylarix.view5.coachScheduling

/**
 * Returns the content type of items[p1], which may be null.
 */
class Screen2SelectCoachItemContentType(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
