package com.cylarix.cylarix.network3

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * invitedUsers is declared non-null but may still be empty.
 */
data class InviteUsersBody(
    @SerializedName("InvitedUsers") val invitedUsers: ArrayList<String>
)
