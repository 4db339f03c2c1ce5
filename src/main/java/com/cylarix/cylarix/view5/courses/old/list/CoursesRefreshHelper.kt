/*
 * Tracks, process-wide, when the course list should reload: five minutes after the last recorded
 * refresh, or immediately once marked dirty.
 */
package com.cylarix.cylarix.view5.courses.old.list

object CoursesRefreshHelper {
    private const val MINUTE_IN_MILLISECONDS = 60 * 1000
    private const val REFRESH_TIME = 5 * MINUTE_IN_MILLISECONDS
    private var lastRefreshTime: Long = 0
    private var isDirty = false

    /**
     * Starts true, since lastRefreshTime begins at zero.
     */
    val isRefreshNeeded: Boolean
        get() = System.currentTimeMillis() >= lastRefreshTime + REFRESH_TIME || isDirty


    fun universityPageRefreshed() {
        isDirty = false
        lastRefreshTime = System.currentTimeMillis()
    }

    fun setIsDirty() {
        isDirty = true
    }

}
