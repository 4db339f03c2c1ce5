/*
 * Turns an index-and-item key function into an index-only one by looking up items[index] first.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

private class ItemsIndexedKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
