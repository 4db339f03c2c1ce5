/*
 * Callable object whose every invocation throws a plain Exception reading Yikes.
 */
package com.cylarix.cylarix.view4.you

object ThrowYikesAction : () -> Unit {
    override fun invoke() {
        throw Exception("Yikes")
    }
}
