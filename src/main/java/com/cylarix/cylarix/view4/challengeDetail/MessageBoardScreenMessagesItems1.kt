/*
 * A per-item function that ignores its argument and always returns null.
 */
package com.cylarix.cylarix.view4.challengeDetail

object MessageBoardScreenMessagesItems1 : (Any?) -> Void? {
    override fun invoke(item: Any?): Void? {
        return null
    }
}
