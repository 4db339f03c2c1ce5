/*
 * Callback taking a String that ignores its argument and returns Unit.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

object PreviewStringAction2 : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
