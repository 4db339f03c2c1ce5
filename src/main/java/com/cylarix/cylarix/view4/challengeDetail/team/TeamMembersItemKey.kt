/*
 * Turns an item-to-key function into an index-to-key function by reading the list item at that
 * index.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

private class TeamMembersItemKey(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
