package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * StartDate is a plain String, so no date format is checked here. InvitedUserIds and
 * CustomActivityDetail may be null.
 */
data class JoinPersonalActivityBody(
    val TemplateId : String,
    val StartDate : String,
    val IsPeerToPeer : Boolean,
    val InvitedUserIds : ArrayList<String>?,
    val CustomActivityDetail : CustomActivityDetail?
)
