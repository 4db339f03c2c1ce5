/*
 * Callback that accepts a String, discards it and does nothing else.
 */
package com.cylarix.cylarix.view4.challengeDetail.team

object PreviewStringAction : (String) -> Unit {
    override fun invoke(text: String) = Unit
}
