/*
 * A content-type lookup that gives every item the same null type.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

private object TeamMembersDefaultContentType : (Any) -> Any? {
    override fun invoke(item: Any): Any? {
        return null
    }
}
