/*
 * Tracks when the You screen last refreshed and whether it was marked dirty. Callers check
 * isRefreshNeeded, then call youScreenRefreshed after reloading.
 */
package com.cylarix.cylarix.view4.you

object YouRefreshHelper {

    private var isDirty = false
    private var lastRefreshTime = 0L
    private const val MINUTE_IN_MILLISECONDS = 60 * 1000
    /**
     * 300000 ms, or five minutes.
     */
    private const val REFRESH_TIME = 5 * MINUTE_IN_MILLISECONDS

    /**
     * lastRefreshTime starts at 0, so the first check is true.
     */
    fun isRefreshNeeded(): Boolean {
        // NOW >= LAST REFRESH TIME + REFRESH TIME OR IS DIRTY
        return System.currentTimeMillis() >= lastRefreshTime + REFRESH_TIME || isDirty
    }

    fun youScreenRefreshed() {
        isDirty = false
        lastRefreshTime = System.currentTimeMillis()
    }

    fun setIsDirty() {
        isDirty = true
    }
}
