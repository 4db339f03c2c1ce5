/*
 * A key function that ignores its item and always returns null.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

object NullItemKey: (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
