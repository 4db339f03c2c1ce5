/*
 * Adapts an item-to-content-type function to an index-based one by looking up the list item first.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

private class TeamMembersItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
