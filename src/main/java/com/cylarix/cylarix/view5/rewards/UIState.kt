/*
 * Holds one snapshot of rewards data: transaction and achievement-level lists, currency and
 * plan-year labels, point totals, reward style and program-completion details.
 */
package com.cylarix.cylarix.view5.rewards

import com.cylarix.cylarix.network2.AcheivementLevel
import com.cylarix.cylarix.network2.Transaction
import com.cylarix.cylarix.network2.UserProgramCompletionResponse

/**
 * Defaults give an uninitialized state with null lists, zero points and RewardStyle.None; val
 * fields change only through copy(), while var fields can also be reassigned in place.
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
