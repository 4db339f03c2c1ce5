package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * data is non-nullable, so every response of this type carries a payload.
 */
data class UpdateProgressResponse(@SerializedName("Data") val data: UpdateProgressResponseData)
