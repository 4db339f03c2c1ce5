/*
 * Supplies a two-string callback that ignores its arguments and does nothing.
 */
package com.cylarix.cylarix.view4.challengeDetail

object MessageBoardPreviewAction: (String,String) -> Unit {
    override fun invoke(p1: String, p2: String) {}
}
