package com.cylarix.cylarix.view4.coachScheduling

// Default per-item value for the session grid; always null
internal object AvailableSessionsDefaultKey : (Any?) -> Nothing? {
    /**
     * Ignores the item, so every entry in the session grid yields the same null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
