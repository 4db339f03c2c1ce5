/*
 * Decides whether the rewards page needs reloading: once two minutes pass after
 * rewardsPageRefreshed, or once setIsDirty is called, until the next refresh clears both.
 */
package com.cylarix.cylarix.view4.rewards

object RewardsRefreshHelper {

    /**
     * Starting at 0 makes the first check return true.
     */
    private var lastRefreshTime: Long = 0
    private var isDirty: Boolean = false

    private const val MINUTE_IN_MILLISECONDS = 60000
    private const val REFRESH_TIME = 2 * MINUTE_IN_MILLISECONDS

    fun isRefreshNeeded(): Boolean {
        return System.currentTimeMillis() >= lastRefreshTime + REFRESH_TIME || isDirty
    }

    fun rewardsPageRefreshed() {
        isDirty = false
        lastRefreshTime = System.currentTimeMillis()
    }

    fun setIsDirty() {
        isDirty = true
    }
}
