package com.cylarix.cylarix.network2

/**
 * Not Parcelable; Attachment and AttachmentName are var, so they can change after construction.
 */
data class SelfReportBody(
    val ChallengeId: String,
    val ChallengeOwnerId: String,
    var Attachment: String,
    var AttachmentName: String,
    val UserComments: String?,
    val Checked: Boolean,
    val RequireApproval: Boolean
)
