/*
 * Turns an item-based content-type function into one indexed by position in a fixed list.
 */
package com.cylarix.cylarix.view5.devicesCalendar.devices

class AltItemContentTypeIndexLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
