package com.cylarix.cylarix.view4.challengeDetail.quickTrack

// Maps a grid index to the key of the item at that position
internal class FitnessTrackerEntryKeyedItemLambda(private val key: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Any?, Any?> {
    override fun invoke(index: Any?): Any? {
        // The index arrives boxed. A non-Number value throws ClassCastException.
        return invoke((index as Number).toInt())
    }

    fun invoke(index: Int): Any? {
        // An index outside items throws from get before key is called.
        return key.invoke(items.get(index))
    }
}
