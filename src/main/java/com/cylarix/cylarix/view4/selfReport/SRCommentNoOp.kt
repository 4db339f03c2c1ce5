/*
 * Supplies a comment-update callback that accepts the new text and ignores it.
 */
package com.cylarix.cylarix.view4.selfReport

private object SRCommentNoOp : (String) -> Unit{
    override fun invoke(comment: String) {
    }
}
