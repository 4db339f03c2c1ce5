/*
 * No-op resend callback that accepts an order id and ignores it.
 */
package com.cylarix.cylarix.view5.rewards

object PreviewResendGiftCard : (String) -> Unit {
    override fun invoke(orderId: String) {}
}
