/*
 * Supplies an image-upload callback object whose invocation has no effect.
 */
package com.cylarix.cylarix.view4.selfReport

private object SRUploadImageNoOp : () -> Unit {
    override fun invoke() {
    }
}
