package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * orderId has no default, so callers must always supply it.
 */
data class ResendEmailBody(
    @SerializedName("OrderId") val orderId: String
)
