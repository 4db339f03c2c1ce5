package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * The ChallengeAlternative payload sits under a single non-null data field.
 */
data class ChallengeAlternativeResponse(@SerializedName("Data") val data: ChallengeAlternative)
