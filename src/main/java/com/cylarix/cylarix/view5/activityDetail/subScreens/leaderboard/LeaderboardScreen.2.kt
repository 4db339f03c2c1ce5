package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.LeaderBoardUsersData
import com.cylarix.cylarix.view4.GenericHeader

// Lays out the leaderboard screen: header, the user's profile icon, the stats button,
// the leaderboard list and the personal stats dialog.
@Composable
fun LeaderBoardScreenComponents(
    listOfIndividualUsers: ArrayList<LeaderBoardUsersData>?,
    individualUser: LeaderBoardUsersData?,
    units: String,
    userName: String?,
    setProfileImageLoaded: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(state = rememberScrollState())
    )
    {
        // Starts hidden. remember keeps the flag across recompositions but not across a
        // configuration change, so the dialog closes after rotation.
        var showYourStatsDialog by remember { mutableStateOf(false) }
        // Remembered so the same dismiss lambda is passed to YourStatsDialog on every
        // recomposition instead of a new one each time.
        val onDialogDismiss = remember { { showYourStatsDialog = false } }

        // header
        GenericHeader(stringResource(R.string.leaderboard_screen_title))

        // profile icon & name
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 0.dp, top = 40.dp, end = 0.dp, bottom = 20.dp),
            contentAlignment = Alignment.Center
        ) {
            // The name falls back to userName, then to an empty string, when the user entry or its
            // name is null.
            LeaderBoardProfileIcon(
                image = individualUser?.profileImage,
                name = individualUser?.name ?: userName ?: "",
                imageSize = 55.dp,
                setProfileImageLoaded = setProfileImageLoaded
            )
        }

        // stats button
        LeaderBoardStatsButton {
            showYourStatsDialog = true
        }

        // leaderboard list
        LeaderBoardList(
            list = listOfIndividualUsers,
            units = units,
            setProfileImageLoaded = setProfileImageLoaded
        )

        // The dialog exists only while the flag is true; onDialogDismiss clears it, which removes
        // the dialog.
        if (showYourStatsDialog) {
            YourStatsDialog(
                userData = individualUser,
                unitWeight = units,
                onCloseClick = onDialogDismiss
            )
        }
    }
}
