package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness

// The item is looked up, but no content type is reported.
private class ItemsIndexedContentType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // This lookup still throws for an index outside the list.
        items[index]
        return null
    }
}
