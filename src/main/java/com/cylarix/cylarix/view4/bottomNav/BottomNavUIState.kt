/*
 * Bottom navigation state: showUniversity starts true, the other flags start false and the picture
 * URI starts null.
 */
package com.cylarix.cylarix.view4.bottomNav

data class BottomNavUIState(
    val showUniversity: Boolean = true,
    val hasRewards: Boolean = false,
    val profilePicURI: String? = null,
    val forceLoginPageForRedesign: Boolean = false
)
