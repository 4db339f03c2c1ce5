/*
 * Shared no-op callback for dialog actions; invoking it does nothing.
 */
package com.cylarix.cylarix.view4

internal object EmptyCommonDialogAction : () -> Unit {
    override fun invoke() = Unit
}
