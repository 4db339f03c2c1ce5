/*
 * Singleton function object whose invocation does nothing and returns Unit.
 */
package com.cylarix.cylarix.view4

internal object CommonDialogNoOp : () -> Unit {
    override fun invoke() {}
}
