/*
 * Holds the state of a screen for managing a challenge's participants, and exposes its search
 * term, search results and user selection through the SearchUIState interface.
 */
package com.cylarix.cylarix.view4.challengeDetail

import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network2.userSearchItemInterface

data class ManageParticipantsUIState(
    val initialized: Boolean,
    val isCaptain: Boolean,
    val captainUserId: String?,
    val challengeDetail: V3DetailResponse?,
    val participatingUsers: ArrayList<userSearchItemInterface>,
    val invitedUsers: ArrayList<userSearchItemInterface>,
    val searchTerm: String?,
    val searchResults: ArrayList<userSearchItemInterface>?,
    val selectedUsers: List<userSearchItemInterface> = ArrayList(),
) : SearchUIState {
    /**
     * Wraps selectedUsers in a new ArrayList, so a caller that adds or removes entries changes
     * only that list and not this state.
     */
    override fun gimmeSelectedUsers() : ArrayList<userSearchItemInterface> {
        return ArrayList(this.selectedUsers)
    }

    override fun gimmeSearchTerm(): String? {
        return searchTerm
    }

    override fun gimmeSearchResults(): ArrayList<userSearchItemInterface>? {
        return searchResults
    }
}
