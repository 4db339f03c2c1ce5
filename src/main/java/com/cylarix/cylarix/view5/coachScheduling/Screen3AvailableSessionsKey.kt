package com.cylarix.cylarix.view5.coachScheduling

/**
 * Maps a grid position to a key by applying key to items[index].
 */
class Screen3AvailableSessionsKey(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index falls outside items.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
