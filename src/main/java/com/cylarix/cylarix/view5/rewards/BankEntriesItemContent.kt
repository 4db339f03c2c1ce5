/*
 * Holds a transaction list and a gift-card resend callback, then renders BankEntries with both
 * when invoked as a lazy list item.
 */
package com.cylarix.cylarix.view5.rewards

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cylarix.cylarix.network2.Transaction

import java.util.ArrayList

class BankEntriesItemContent(
    private val transactions: ArrayList<Transaction>,
    private val resendGiftCard: (String) -> Unit
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        BankEntries(transactions, resendGiftCard)
    }
}
