/*
 * Click handler that records a Pendo event and then branches on the reward style. Mall calls
 * redeemRewards, and CashOut calls cashout with the balance captured when the handler was built.
 */
package com.cylarix.cylarix.view4.rewards

import android.content.Context

import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper

internal class ProgramCompletionClickAction(private val rewardStyle: RewardStyle, private val context: Context, private val balance: Int) : () -> Unit {
    override fun invoke() {
        PendoHelper.trackEvent(PendoEvent.Rewards_Mall_Button)
        when(rewardStyle) {
            RewardStyle.Mall -> redeemRewards(context)
            RewardStyle.CashOut -> cashout(context, balance)
            else -> {}
        }
    }
}
