/*
 * Holds a transaction list and a gift-card resend callback, and renders them through BankEntries
 * when invoked inside a lazy list item scope.
 */
package com.cylarix.cylarix.view4.rewards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cylarix.cylarix.network2.Transaction

internal class BankEntriesItem(private val transactions: ArrayList<Transaction>, private val resendGiftCard: (String) -> Unit) {
    @Composable
    fun LazyItemScope.invoke() = BankEntries(transactions, resendGiftCard)
}
