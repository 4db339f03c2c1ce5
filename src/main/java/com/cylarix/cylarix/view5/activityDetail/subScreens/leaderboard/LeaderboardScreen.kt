package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import com.cylarix.cylarix.view4.SpinningProgressBar2

@Composable
fun LeaderBoardScreen(viewModel: LeaderBoardViewModel, activityId: String?) {
    var isLoadingShown by remember {
        mutableStateOf(false)
    }
    var profileImagesLoaded by remember {
        mutableIntStateOf(0)
    }
    // Remembered so the same lambda instance is passed on every recomposition. Each image load
    // bumps the counter.
    val imageLoaded = remember {
        {
            profileImagesLoaded++
            Unit
        }
    }

    // Runs during composition, so the request is issued again on every recomposition until a
    // response is stored.
    if (viewModel.uiState.leaderBoardResponse == null) {
        viewModel.getLeaderboard(activityId)
    }
    viewModel.uiState.leaderBoardResponse?.let { leaderboard ->
        if (leaderboard.data?.individual?.users?.isNotEmpty() == true) {
            val users = viewModel.uiState.leaderBoardResponse?.data?.individual?.users
            val currentUser = viewModel.uiState.leaderBoardResponse?.data?.individual?.user
            // A missing unit becomes "Points".
            val unit =
                (viewModel.uiState.leaderBoardResponse?.data?.individual?.unit ?: "points")
                    .capitalize(Locale.current)
            LeaderBoardScreenComponents(users, currentUser, unit, viewModel.uiState.userName, imageLoaded)
            // Content counts as loaded once every listed user's profile image has loaded
            isLoadingShown = profileImagesLoaded >= (users?.size ?: 1)
        } else {
            EmptyLeaderBoardScreen()
            // An empty board has no images to wait for.
            isLoadingShown = true
        }
    }

    if (!isLoadingShown) {
        // Drawn after the content, so the white full-size box hides the list until isLoadingShown
        // becomes true.
        Box(modifier = Modifier
            .fillMaxSize()
            .background(Color.White), Alignment.TopStart) {
            SpinningProgressBar2()

        }
    }
}
