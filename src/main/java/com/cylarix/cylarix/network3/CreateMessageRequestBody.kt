/*
 * Request body that Gson sends for a new message in an activity.
 */
package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Only imageS3Key is a var, so it can change after the body is built.
 */
data class CreateMessageRequestBody(
    @SerializedName("ActivityId") val activityId : String,
    @SerializedName("Text") val text : String?,
    @SerializedName("ImageS3Key") var imageS3Key: String?,
    @SerializedName("Name") val name: String,
    @SerializedName("ProfileImage") val profileImage: String?,
)
