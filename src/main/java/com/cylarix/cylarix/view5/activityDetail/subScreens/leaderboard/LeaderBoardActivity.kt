/*
 * Opens the leaderboard screen by taking the activity ID from the launching intent and getting a
 * LeaderBoardViewModel from Koin, then passing both to LeaderBoardScreen inside the app theme.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeaderBoardActivity : ComponentActivity() {

    companion object {

        val EXTRA_ACTIVITY_ID = "EXTRA_ACTIVITY_ID"
    }

    /**
     * Koin resolves this lazily on first access, which happens inside setContent after
     * super.onCreate, and scopes it to this activity.
     */
    val viewModel: LeaderBoardViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is null when the extra is missing and is passed on unchanged, so LeaderBoardScreen
        // takes a nullable ID.
        val activityId = intent.getStringExtra(EXTRA_ACTIVITY_ID)

        setContent {
            WRMaterialTheme {
                LeaderBoardScreen(viewModel, activityId)
            }
        }
    }
}
