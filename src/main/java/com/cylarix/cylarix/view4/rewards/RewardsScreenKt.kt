package com.cylarix.cylarix.view4.rewards

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import com.cylarix.cylarix.network2.Transaction
import java.util.ArrayList

// Balance history: a lazy list with a header, the transaction rows and the balance footer.
@Composable
fun BalanceHistoryScreen(transactions: ArrayList<Transaction>, resendGiftCard: (String) -> Unit, balance: Int) {
    LazyColumn {
        item {
            balanceHistoryHeader(this)
        }
        item {
            // Every transaction is passed into this one item, so the lazy list treats the whole
            // set as a single entry.
            BankEntries(transactions, resendGiftCard)
        }
        // The balance footer always follows the transactions.
        item {
            RewardsBottom(balance)
        }
    }
}
