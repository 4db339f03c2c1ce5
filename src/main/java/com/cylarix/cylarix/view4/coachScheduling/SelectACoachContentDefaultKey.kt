package com.cylarix.cylarix.view4.coachScheduling

// Default per-item value for the coach list; always null
internal object SelectACoachContentDefaultKey : (Any?) -> Nothing? {
    /**
     * Ignores the item, so every entry in the coach list yields the same null.
     */
    override fun invoke(item: Any?): Nothing? = null
}
