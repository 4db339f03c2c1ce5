package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * type stays a raw string rather than an ActionEnum, and every field may be null.
 */
data class ActivitiyAction(
    @SerializedName("Type") val type: String?,
    @SerializedName("Text") val text: String?,
    @SerializedName("ActionDate") val actionDate: String?,
    @SerializedName("Message") val message: String?,
)
