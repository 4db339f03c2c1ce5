package com.cylarix.cylarix.view4.bottomNav

/**
 * Tracks whether the bottom nav needs to be refreshed.
 */
object BottomNavRefreshHelper {

    /**
     * Process-wide flag; reading it does not clear it, so callers must call bottomNavRefreshed.
     */
    private var isDirty = false

    fun isRefreshNeeded(): Boolean {
        return isDirty
    }

    fun bottomNavRefreshed() {
        isDirty = false
    }

    /**
     * Marks the bottom nav as needing a refresh.
     */
    fun setIsDirty() {
        isDirty = true
    }

}
