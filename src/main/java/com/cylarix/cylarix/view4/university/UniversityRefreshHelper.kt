/*
 * Decides whether the university page should reload: true once five minutes have passed since the
 * last recorded refresh, or after setIsDirty. universityPageRefreshed clears both conditions.
 */
package com.cylarix.cylarix.view4.university

object UniversityRefreshHelper {
    private const val MINUTE_IN_MILLISECONDS = 60 * 1000
    private const val REFRESH_TIME = 5 * MINUTE_IN_MILLISECONDS
    private var isDirty = false
    /**
     * Zero makes the first check return true.
     */
    private var lastRefreshTime: Long = 0

    fun isRefreshNeeded(): Boolean {
        val currentTime = System.currentTimeMillis()
        if (currentTime >= lastRefreshTime + REFRESH_TIME || isDirty) {
            return true
        }
        return false
    }

    fun universityPageRefreshed() {
        isDirty = false
        lastRefreshTime = System.currentTimeMillis()
    }

    fun setIsDirty() { isDirty = true }
}
