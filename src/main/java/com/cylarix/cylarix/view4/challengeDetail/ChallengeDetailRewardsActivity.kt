/*
 * Shows a challenge's rewards screen by reading RewardsScreenData from the launching intent under
 * ChallengeDetailActivity.EXTRA_REWARDS_SCREEN_DATA and rendering ChallengeDetailRewardsScreen
 * inside WRPreRedesignMaterialTheme.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme

class ChallengeDetailRewardsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = intent.getParcelableExtra<RewardsScreenData>(
            ChallengeDetailActivity.EXTRA_REWARDS_SCREEN_DATA
        )

        setContent {
            WRPreRedesignMaterialTheme {
                // A null extra means nothing is drawn inside the theme, so the activity opens
                // empty instead of failing.
                arguments?.let {
                    ChallengeDetailRewardsScreen(arguments)
                }
            }
        }
    }
}
