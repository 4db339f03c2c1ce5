package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

/**
 * Only profileImage, text, the image fields and flags may be null. date stays an unparsed string.
 */
data class MessageBoardResponseData(
    @SerializedName("Id") val id: String,
    @SerializedName("UserId") val userId: String,
    @SerializedName("Name") val name: String,
    @SerializedName("ProfileImage") val profileImage: String?,
    @SerializedName("ActivityId") val activityId: String,
    @SerializedName("Date") val date: String,
    @SerializedName("Text") val text: String?,
    @SerializedName("ImageThumbnail") val imageThumbnail: String?,
    @SerializedName("Image") val image: String?,
    @SerializedName("Flags") val flags: ArrayList<String>?
)
