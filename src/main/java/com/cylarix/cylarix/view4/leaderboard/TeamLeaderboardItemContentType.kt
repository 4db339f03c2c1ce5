/*
 * Maps a list position to the content type computed for the item there.
 */
package com.cylarix.cylarix.view4.leaderboard

class TeamLeaderboardItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: kotlin.collections.List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
