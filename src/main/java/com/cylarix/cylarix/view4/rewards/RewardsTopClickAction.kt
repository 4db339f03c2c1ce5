/*
 * Click handler with the same branching as ProgramCompletionClickAction. It records the same Pendo
 * event, then dispatches on the reward style.
 */
package com.cylarix.cylarix.view4.rewards

import android.content.Context

import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper

internal class RewardsTopClickAction(private val rewardStyle: RewardStyle, private val context: Context, private val balance: Int) : () -> Unit {
    override fun invoke() {
        // The event is sent before the style check, so it is logged for every style, including
        // those that do nothing.
        PendoHelper.trackEvent(PendoEvent.Rewards_Mall_Button)
        when(rewardStyle) {
            RewardStyle.Mall -> redeemRewards(context)
            RewardStyle.CashOut -> cashout(context, balance)
            else -> {}
        }
    }
}
