/*
 * Gson model for one notification, mapping the capitalized JSON keys to an id and a content
 * string.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

data class ProgramNotification(
    @SerializedName("ProgramNotificationId") val programNotificationId: String,
    @SerializedName("Content") val content: String,
)
