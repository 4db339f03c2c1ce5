/*
 * Shows the rewards detail screen by reading a Rewards parcel from the launching intent and
 * drawing ActivityDetailRewardsScreen, inside the app theme, with that parcel's participation and
 * leaderboard data.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.ComponentActivity
import com.cylarix.cylarix.network3.Rewards
import com.cylarix.cylarix.view5.redesign.WRMaterialTheme

class ActivityDetailRewardsActivity : ComponentActivity() {

    companion object {
        val EXTRA_ACTIVITY_REWARDS_DATA = "EXTRA_ACTIVITY_REWARDS_DATA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rewards: Rewards? = intent.getParcelableExtra(EXTRA_ACTIVITY_REWARDS_DATA)

        setContent {
            WRMaterialTheme {
                // When the extra is absent, rewards is null, so the theme wraps no content and the
                // screen is left blank instead of failing.
                rewards?.let {
                    ActivityDetailRewardsScreen(it.participation, it.leaderboard)
                }
            }
        }
    }
}
