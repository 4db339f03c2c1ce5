package com.cylarix.cylarix.view4.coachScheduling

/** Maps a lazy list index to the key of the item at that index. */
class ItemKeyLookup(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * The index must be inside items; an out-of-range index throws IndexOutOfBoundsException.
     */
    override operator fun invoke(index: Int) = key(items[index])
}

/** Maps a lazy list index to the content type of the item at that index. */
class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override operator fun invoke(index: Int) = contentType(items[index])
}
