/*
 * A process-wide flag that the bookmarks screen reads to decide whether to reload its data.
 */
package com.cylarix.cylarix.view4.bookmarks

object BookmarksRefreshHelper {

    var isRefreshNeeded = false
}
