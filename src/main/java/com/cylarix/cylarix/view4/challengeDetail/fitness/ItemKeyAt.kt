/*
 * Returns the key for the item at an index, using the supplied key function.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

class ItemKeyAt(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
