/*
 * Keeps two in-memory bookmark counters, current and completed, which callers can set outright or
 * move by one. getBookmarkCount adds them: for example, 12 current plus 8 completed gives 20,
 * which equals BOOKMARK_LIMIT. Nothing here checks either count against that limit or against
 * zero.
 */
package com.cylarix.cylarix.view4.bookmark

object BookmarkHelperKotlin  {

    val BOOKMARK_LIMIT = 20

    private var currentBookmarkCount = 0;
    private var completedBookmarkCount = 0;


    fun updateCurrentBookmarkCount(value: Int) {
        currentBookmarkCount = value
    }

    fun updateCompletedBookmarkCount(value: Int) {
        completedBookmarkCount = value
    }

    fun incrementCurrentBookmarkCount() {
        currentBookmarkCount = currentBookmarkCount + 1
    }

    fun incrementCompletedBookmarkCount() {
        completedBookmarkCount = completedBookmarkCount + 1
    }

    fun decrementCurrentBookmarkCount() {
        currentBookmarkCount = currentBookmarkCount - 1
    }

    fun decrementCompletedBookmarkCount() {
        completedBookmarkCount = completedBookmarkCount - 1
    }

    fun getBookmarkCount(): Int {
        return currentBookmarkCount + completedBookmarkCount

    }

}
