/*
 * Shows the balance history screen for bank transactions passed in the launching intent. It wraps
 * the screen in the pre-redesign theme and sends gift card resend requests to a RewardsViewModel
 * obtained from Koin.
 */
package com.cylarix.cylarix.view4.rewards

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class BalanceHistoryActivity : AppCompatActivity() {

    companion object {
        // Intent extra constants
        const val EXTRA_BANK_TRANSACTIONS = "EXTRA_BANK_TRANSACTIONS"
        const val EXTRA_BANK_BALANCE = "EXTRA_BANK_BALANCE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WRPreRedesignMaterialTheme {
                val rewardsViewModel: RewardsViewModel by viewModel()
                val resendGiftCard: (String) -> Unit = { orderId -> rewardsViewModel.resendGiftCard(orderId) }
                // Nothing is drawn when the transactions extra is absent, and the list falls back
                // to empty if reading it yields null.
                if (intent.hasExtra(EXTRA_BANK_TRANSACTIONS)) {
                    // The balance defaults to 0 when its extra is missing.
                    val bankBalance = intent.getIntExtra(EXTRA_BANK_BALANCE, 0)
                    BalanceHistoryScreen(
                        intent.getParcelableArrayListExtra(EXTRA_BANK_TRANSACTIONS) ?: arrayListOf(),
                        resendGiftCard,
                        bankBalance
                    )
                }
            }
        }
    }
}
