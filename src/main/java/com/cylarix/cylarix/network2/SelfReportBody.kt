package com.cylarix.cylarix.network2

import com.google.gson.annotations.SerializedName

/**
 * Not Parcelable; attachment and attachmentName are var, so they can change after construction.
 */
data class SelfReportBody(
    @SerializedName("ChallengeId") val challengeId: String,
    @SerializedName("ChallengeOwnerId") val challengeOwnerId: String,
    @SerializedName("Attachment") var attachment: String,
    @SerializedName("AttachmentName") var attachmentName: String,
    @SerializedName("UserComments") val userComments: String?,
    @SerializedName("Checked") val checked: Boolean,
    @SerializedName("RequireApproval") val requireApproval: Boolean
)
