/*
 * Snapshot that the view model rebuilds from its own fields on every change, for the screen to
 * render.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

data class PeerToPeerUIState(
    val initialized: Boolean = false,
    var searchTerm: String? = null,
    var searchResults: List<UserSearchItem> = arrayListOf(),
    var selectedUsers: List<UserSearchItem> = arrayListOf(),
    val isPeerToPeer: Boolean = false,
)
