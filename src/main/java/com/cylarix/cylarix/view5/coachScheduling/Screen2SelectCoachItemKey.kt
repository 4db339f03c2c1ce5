package com.cylarix.cylarix.view5.coachScheduling

/**
 * Maps a list position to a key by applying key to items[p1].
 */
class Screen2SelectCoachItemKey(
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
