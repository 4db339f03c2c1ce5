package com.cylarix.cylarix.view4.coachScheduling

/** Default per-item lookup for lazy lists: always yields null. */
object NullItemKey : (Any?) -> Nothing? {
    /**
     * Used as a content-type lookup, so every item shares one null type.
     */
    override operator fun invoke(index: Any?) = null
}
