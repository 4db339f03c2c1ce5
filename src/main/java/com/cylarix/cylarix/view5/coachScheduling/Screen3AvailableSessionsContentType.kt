package com.cylarix.cylarix.view5.coachScheduling

/**
 * Returns the content type of items[index], which may be null.
 */
class Screen3AvailableSessionsContentType(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
