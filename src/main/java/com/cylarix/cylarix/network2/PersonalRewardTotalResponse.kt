package com.cylarix.cylarix.network2

/**
 * Wrapper whose Data holds the single PersonalRewardTotal.
 */
data class PersonalRewardTotalResponse(var Data: PersonalRewardTotal)
