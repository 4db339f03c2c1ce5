package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Both url and thumbnail are required, non-null strings here.
 */
data class UserActivityVideo(@SerializedName("Url") val url: String, @SerializedName("Thumbnail") val thumbnail: String)
