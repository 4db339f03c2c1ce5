/*
 * Maps a list position to the key computed for the item there.
 */
package com.cylarix.cylarix.view4.leaderboard

class IndividualLeaderboardItemKey(
    private val key: (Any) -> Any,
    private val items: kotlin.collections.List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
