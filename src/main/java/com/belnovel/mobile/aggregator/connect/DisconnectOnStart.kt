package com.belnovel.mobile.aggregator.connect

/**
 * Always disconnects; unlike connectOrDisconnect, platform availability is never checked.
 */
internal suspend fun BelnovelHealthConnect.disconnectOnStart() {
    disconnect()
}
