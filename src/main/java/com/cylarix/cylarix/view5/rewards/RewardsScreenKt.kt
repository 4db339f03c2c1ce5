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
            BalanceHistoryHeader()
        }
        item {
            // All transactions share one item, so their rows are composed together rather than
            // lazily one at a time.
            BalanceHistoryContent(transactions, resendGiftCard)
        }
        // The balance comes after every row.
        item {
            BalanceHistoryFooter(balance)
        }
    }
}

private fun RewardsScreenComponentLambda6(
    state: State<Int>
): Int {
    return state.value
}
