/*
 * Looks up the item at an index and returns its content type through the supplied function.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

class ItemContentTypeAt(
    private val contentType: (Any?) -> Any,
    private val items: List<Any?>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
