package com.cylarix.cylarix.view5.rewards

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.cylarix.cylarix.network2.Transaction
import java.util.ArrayList

// Lists the transactions in a lazy column: a header, the transaction rows and the balance.
@Composable
fun BalanceHistoryScreen(
    transactions: ArrayList<Transaction>,
    resendGiftCard: (String) -> Unit,
    balance: Int
) {
    LazyColumn {
        item {
            balanceHistoryHeader(this)
        }
        item {
            // All transactions share one item, so their rows are composed together rather than
            // lazily one at a time.
            BankEntries(transactions, resendGiftCard)
        }
        // The balance comes after every row.
        item {
            RewardsBottom(balance)
        }
    }
}

private fun RewardsScreenComponentLambda6(
    state: State<Int>
): Int {
    return state.value
}
