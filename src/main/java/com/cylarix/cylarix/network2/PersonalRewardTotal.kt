package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * Mutable fields; only rewardType may be null.
 */
data class PersonalRewardTotal (@SerializedName("RewardType") var rewardType: String?, @SerializedName("CurrencyOfferedForNext") var currencyOfferedForNext:Int, @SerializedName("MaxChallenges") var maxChallenges: Int)
