package com.belnovel.mobile.aggregator.connect

/**
 * Always disconnects; unlike initializeFromContext, platform availability is never checked.
 */
internal suspend fun BelnovelHealthConnect.syncOnUserChange() {
    disconnect()
}
