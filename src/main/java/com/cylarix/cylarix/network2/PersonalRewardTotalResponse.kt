package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * Wrapper whose data holds the single PersonalRewardTotal.
 */
data class PersonalRewardTotalResponse(@SerializedName("Data") var data: PersonalRewardTotal)
