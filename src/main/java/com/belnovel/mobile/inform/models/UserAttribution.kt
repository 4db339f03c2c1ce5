/*
 * Carries the organization, user and uid strings that Gson maps from snake_case JSON keys, and can
 * pass through Java serialization.
 */
package com.belnovel.mobile.inform.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserAttribution(
    @SerializedName("organization_id") val organizationId: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("uid") val uid: String
) : Serializable {

    companion object {
        private const val serialVersionUID = 123L
    }
}
