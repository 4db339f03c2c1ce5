package com.cylarix.cylarix.view4.challengeDetail.quickTrack

// Maps a grid index to the content type of the item at that index
private class QuickTrackFitnessItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    /**
     * An out-of-range index throws, so items must match the grid's list.
     */
    override fun invoke(index: Int) =
        contentType(items[index])
}
