package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Only name and description are required; the other three fields may be null.
 */
data class PersonalChallenge(
    @SerializedName("Name") val name: String,
    @SerializedName("Description") val description: String,
    @SerializedName("ShortDescription") val shortDescription: String?,
    @SerializedName("TemplateId") val templateId: String?,
    @SerializedName("ImageUri") val imageUri: String?)
