package com.cylarix.cylarix.network2

import java.util.ArrayList

/**
 * Holds invited users in a mutable java.util.ArrayList, not a read-only List.
 */
data class EditPeerToPeerUserData(val InvitedUsers: ArrayList<InvitedUser>)
