package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.runtime.Composable

/**
 * Leader board user row
 */
@Composable
fun LeaderBoardUserRowContent(
    profileImageUrl: String?,
    profileName: String,
    setProfileImageLoaded: () -> Unit
) {
    // Leader board user row
    LeaderBoardNameRow(
        profileImage = profileImageUrl,
        profileName = profileName,
        setProfileImageLoaded = setProfileImageLoaded
    )
}
