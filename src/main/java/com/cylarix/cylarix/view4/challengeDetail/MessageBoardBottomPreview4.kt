/*
 * A singleton no-argument callback; invoking it returns immediately without any effect.
 */
package com.cylarix.cylarix.view4.challengeDetail

object MessageBoardBottomPreview4 : () -> Unit {
    override fun invoke() {
    }
}
