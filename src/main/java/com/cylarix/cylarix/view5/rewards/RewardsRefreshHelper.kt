/*
 * Decides when the rewards page should reload: two minutes after the last refresh, or sooner once
 * it is marked dirty.
 */
package com.cylarix.cylarix.view5.rewards

object RewardsRefreshHelper {
    private const val MINUTE_IN_MILLISECONDS = 60 * 1000
    private const val REFRESH_TIME = 2 * MINUTE_IN_MILLISECONDS // 2 minutes
    private var lastRefreshTime: Long = 0
    private var isDirty = false

    fun rewardsPageRefreshed() {
        isDirty = false
        lastRefreshTime = System.currentTimeMillis()
    }

    fun setIsDirty() {
        isDirty = true
    }

    fun isRefreshNeeded(): Boolean {
        // Because lastRefreshTime starts at 0, this returns true until the first refresh is
        // recorded.
        return System.currentTimeMillis() >= lastRefreshTime + REFRESH_TIME || isDirty
    }

}
