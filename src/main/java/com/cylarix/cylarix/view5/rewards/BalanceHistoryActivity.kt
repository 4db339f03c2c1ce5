/*
 * Shows a balance history screen built from transactions and a balance passed in the launching
 * intent, and sends gift card resend requests to a view model injected with Koin. Nothing is drawn
 * unless the transactions extra is present.
 */
package com.cylarix.cylarix.view5.rewards

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.network2.Transaction
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class BalanceHistoryActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_BANK_TRANSACTIONS = "EXTRA_BANK_TRANSACTIONS"
        const val EXTRA_BANK_BALANCE = "EXTRA_BANK_BALANCE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            WRMaterialTheme {
                val viewModel by viewModel<RewardsViewModel2>()
                val onResend: (String) -> Unit = { orderId -> viewModel.resendGiftCard(orderId) }

                // The balance falls back to 0 when its extra is absent, and a transactions extra
                // that reads as null falls back to an empty list.
                if (intent.hasExtra(EXTRA_BANK_TRANSACTIONS)) {
                    val balance = intent.getIntExtra(EXTRA_BANK_BALANCE, 0)
                    BalanceHistoryScreen(
                        intent.getParcelableArrayListExtra<Transaction>(
                            EXTRA_BANK_TRANSACTIONS
                        )
                            ?: arrayListOf(),
                        onResend,
                        balance
                    )
                }
            }
        }
    }
}
