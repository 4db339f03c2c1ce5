/*
 * Maps a list position to the key function's result for that element.
 */
package com.cylarix.cylarix.view4.challengeDetail

class MessageBoardScreenMessagesItems2(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws.
        return key(items[index])
    }

}
