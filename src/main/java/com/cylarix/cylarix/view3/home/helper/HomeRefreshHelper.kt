package com.cylarix.cylarix.view3.home.helper

object HomeRefreshHelper {

    private var isDirty = false //we can mark the page as dirty/stale so it refreshes even if a timeout hasn't expired. This allows us to add/remove/update objects without having to refresh the whole home page.

    private const val MINUTE_IN_MILLISECONDS = 60000
    private const val REFRESH_TIME = (10 * MINUTE_IN_MILLISECONDS)//10 min
    private var lastRefreshTime = 0L
    private var isInitialHomeDataLoaded = false

    /**
     * This is never true before the initial data has loaded. After that, lastRefreshTime starting
     * at 0 makes the first check due. Later checks wait 600000 ms unless the page is marked dirty.
     */
    fun isRefreshNeeded() =
        (System.currentTimeMillis() >= lastRefreshTime + (REFRESH_TIME) || isDirty) && isInitialHomeDataLoaded

    /**
     * Clears the dirty flag and restarts the 10-minute window.
     */
    fun homePageRefreshed() {
        isDirty = false
        lastRefreshTime = System.currentTimeMillis()
    }

    fun setIsDirty() {
        isDirty = true
    }

    fun setInitialHomeDataLoaded(initialDataLoaded: Boolean) {
        isInitialHomeDataLoaded = initialDataLoaded
    }

}
