package com.cylarix.cylarix.view5.coachScheduling

/**
 * Maps a grid position to a key by applying key to items[p2].
 */
class Screen3AvailableSessionsKey(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when p1 falls outside items.
     */
    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }
}
