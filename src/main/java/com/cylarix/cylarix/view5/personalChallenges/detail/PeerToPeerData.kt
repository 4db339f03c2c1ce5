/*
 * Carries the exported peer-to-peer flag and the selected users' keys.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import java.util.ArrayList

data class PeerToPeerData(
    val isPeerToPeer: Boolean = false,
    val selectedUsers: ArrayList<String> = arrayListOf(),
)
