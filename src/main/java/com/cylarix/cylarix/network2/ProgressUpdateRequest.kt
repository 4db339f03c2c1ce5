package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * subtype is a plain String, so no value is checked against any enum.
 */
data class ProgressUpdateRequest(
    @SerializedName("ActivityId") val activityId : String,
    @SerializedName("EntityId") val entityId : String,
    @SerializedName("UserId") val userId : String,
    @SerializedName("Subtype") val subtype : String
)
