package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

/** Callback for deleting entry. */
private object DeleteEntryPreviewCallback : (String) -> Unit {
    /**
     * Ignores its argument and never has any effect.
     */
    override fun invoke(it: String) {}
}
