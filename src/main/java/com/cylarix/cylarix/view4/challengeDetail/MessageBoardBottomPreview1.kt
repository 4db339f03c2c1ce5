/*
 * A singleton callback taking a String, which it ignores, doing nothing.
 */
package com.cylarix.cylarix.view4.challengeDetail

object MessageBoardBottomPreview1 : (String) -> Unit {
    override fun invoke(text: String) {
    }
}
