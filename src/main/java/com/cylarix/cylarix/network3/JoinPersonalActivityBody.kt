package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * startDate is a plain String, so no date format is checked here. invitedUserIds and
 * customActivityDetail may be null.
 */
data class JoinPersonalActivityBody(
    @SerializedName("TemplateId") val templateId : String,
    @SerializedName("StartDate") val startDate : String,
    @SerializedName("IsPeerToPeer") val isPeerToPeer : Boolean,
    @SerializedName("InvitedUserIds") val invitedUserIds : ArrayList<String>?,
    @SerializedName("CustomActivityDetail") val customActivityDetail : CustomActivityDetail?
)
