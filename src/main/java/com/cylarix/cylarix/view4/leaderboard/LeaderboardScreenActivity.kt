/*
 * Reads a challenge ID, a yes/no flag and a maximum group count from the launching intent, then
 * renders the Compose LeaderboardScreen inside WRPreRedesignMaterialTheme with a Koin-provided
 * view model.
 */
package com.cylarix.cylarix.view4.leaderboard

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.repositories.appData.AppDataRepository
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LeaderboardScreenActivity : AppCompatActivity() {

    val viewModel: LeaderboardViewModel by viewModel()
    private val appDataRepository: AppDataRepository by inject()

    companion object {
        const val EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID"
        const val EXTRA_CHALLENGE_IS_YES_NO = "EXTRA_CHALLENGE_IS_YES_NO"
        const val EXTRA_MAX_GROUP_COUNT = "EXTRA_MAX_GROUP_COUNT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the caller sends no challenge ID, the literal "missing" is passed to the screen
        // instead of null.
        val challengeId = intent.getStringExtra(EXTRA_CHALLENGE_ID) ?: "missing"

        val isYesNo = intent.getBooleanExtra(EXTRA_CHALLENGE_IS_YES_NO, false)
        // When the extra is absent, the count defaults to 0, so 0 < 200 turns group expansion on.
        val maxGroupCount = intent.getIntExtra(EXTRA_MAX_GROUP_COUNT, 0)
        // Group expansion is only offered for leaderboards with fewer than 200 groups
        val enableGroupExpansion = maxGroupCount < 200

        setContent {
            WRPreRedesignMaterialTheme {
                // The screen receives the derived expansion flag rather than the raw group count.
                LeaderboardScreen(viewModel, challengeId, isYesNo, enableGroupExpansion)
            }
        }
    }

}
