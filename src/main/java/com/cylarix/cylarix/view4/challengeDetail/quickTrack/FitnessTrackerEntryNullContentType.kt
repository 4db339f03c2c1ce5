package com.cylarix.cylarix.view4.challengeDetail.quickTrack

// Content type for grid items; always null
internal object FitnessTrackerEntryNullContentType : Function1<Any?, Void?> {
    /**
     * Ignores the index, so every grid item shares one content type.
     */
    override fun invoke(index: Any?): Void? {
        return null
    }
}
