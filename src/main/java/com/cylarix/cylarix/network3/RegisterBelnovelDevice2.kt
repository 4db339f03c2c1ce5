package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * platform defaults to "Android" and type to empty; only enabled must be given.
 */
data class RegisterBelnovelDevice2(
    @SerializedName("Platform") val platform : String = "Android",
    @SerializedName("Type") val type: String = "",
    @SerializedName("Enabled") val enabled: Boolean,
)
