/*
 * A button action that throws a plain Exception on every invocation.
 */
package com.cylarix.cylarix.view5.account

private object SquareButtonsToShowThrowAction : () -> Unit {
    override fun invoke() {
        throw Exception("Yikes")
    }

}
