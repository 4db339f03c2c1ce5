package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null, and no range is enforced on order.
 */
data class ChallengeAlternativeOption(@SerializedName("Id") val id: String, @SerializedName("Text") val text: String, @SerializedName("RequiresAlternative") val requiresAlternative: Boolean, @SerializedName("Order") val order: Int)
