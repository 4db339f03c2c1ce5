/*
 * Same logic as ProgramCompletionRewardsButtonClick: it redeems through the mall or cashes out the
 * captured balance, depending on the reward style.
 */
package com.cylarix.cylarix.view5.rewards

import android.content.Context

import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper

class RewardsTopRewardsButtonClick(private val rewardStyle: RewardStyle, private val context: Context, private val balance: Int) : () -> Unit {
    override fun invoke() {
        // This is logged before the style check, so each click records it even if no branch runs.
        PendoHelper.trackEvent(PendoEvent.Rewards_Mall_Button)
        if (rewardStyle == RewardStyle.Mall) {
            redeemRewards(context)
        } else if (rewardStyle == RewardStyle.CashOut) {
            cashout(context, balance)
        }
    }
}
