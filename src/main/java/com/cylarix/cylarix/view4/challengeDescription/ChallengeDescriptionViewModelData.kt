/*
 * Screen state for the challenge description: optional detail, currency name, loading flag and any
 * load error.
 */
package com.cylarix.cylarix.view4.challengeDescription

import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse

data class ChallengeDescriptionViewModelData (
    val challengeDetailResponse: V3DetailResponse? = null,
    val currencyName: String,
    var loading: Boolean,
    var error: Exception? = null
)
