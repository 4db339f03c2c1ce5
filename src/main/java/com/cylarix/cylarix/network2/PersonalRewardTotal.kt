package com.cylarix.cylarix.network2

/**
 * Mutable fields; only RewardType may be null.
 */
data class PersonalRewardTotal (var RewardType: String?, var CurrencyOfferedForNext:Int, var MaxChallenges: Int)
