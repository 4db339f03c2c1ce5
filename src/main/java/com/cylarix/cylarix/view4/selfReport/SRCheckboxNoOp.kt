/*
 * Supplies a checkbox callback object whose invocation has no effect at all.
 */
package com.cylarix.cylarix.view4.selfReport

private object SRCheckboxNoOp : () -> Unit {
    override fun invoke() {
    }
}
