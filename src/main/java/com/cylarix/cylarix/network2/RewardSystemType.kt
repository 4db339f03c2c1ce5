/*
 * Reward system kinds that RewardSystem2.typeEnum derives from currencyUsage.
 */
package com.cylarix.cylarix.network2

enum class RewardSystemType() {
    AchievementLevels,
    EndOfYearCashout,
    None,
}
