package com.cylarix.cylarix.network3

import java.util.ArrayList

/**
 * InvitedUsers is declared non-null but may still be empty.
 */
data class InviteUsersBody(
    val InvitedUsers: ArrayList<String>
)
