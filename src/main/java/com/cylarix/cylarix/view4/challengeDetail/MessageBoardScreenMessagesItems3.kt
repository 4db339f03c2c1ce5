/*
 * Maps a list position to the content-type function's result for that element.
 */
package com.cylarix.cylarix.view4.challengeDetail

class MessageBoardScreenMessagesItems3(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws.
        return contentType.invoke(items[index])
    }

}
