/*
 * A no-op (String) -> Unit callback. It ignores the transaction id passed to it.
 */
package com.cylarix.cylarix.view4.rewards

internal object PreviewResendGiftCard : ((String) -> Unit) {
    override fun invoke(transactionId: String) {

    }
}
