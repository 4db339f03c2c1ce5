/*
 * Holds the rewards screen's state; the defaults describe an uninitialized screen with no lists,
 * zero points and RewardStyle.None.
 */
package com.cylarix.cylarix.view4.rewards

import com.cylarix.cylarix.network2.AcheivementLevel
import com.cylarix.cylarix.network2.Transaction
import com.cylarix.cylarix.network2.UserProgramCompletionResponse

/**
 * The var fields can be reassigned on an existing instance, but the val flags change only by
 * building a new instance, for example with copy().
 */
data class UIState(
        val initialized: Boolean = false,
        var transactions: ArrayList<Transaction>? = null,
        var achievementLevels: ArrayList<AcheivementLevel>? = null,
        var currencyName: String? = null,
        var planYear: String? = null,
        var pointsTotalEarned: Int = 0,
        var pointsCurrentBalance: Int = 0,
        var rewardStyle: RewardStyle = RewardStyle.None,
        val hasRewards: Boolean = false,
        val isProgramCompletionEnabled: Boolean = false,
        val programCompletionResponse: UserProgramCompletionResponse? = null,
        )
