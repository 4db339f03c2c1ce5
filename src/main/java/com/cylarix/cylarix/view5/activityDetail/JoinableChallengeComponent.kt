/*
 * Renders the detail section for a challenge the user can still join: a centred join button, the
 * date range, an optional description and an optional rewards row. Everything shown is read from
 * one ActivityDetailUIMainState. The join action is passed in by the caller, while the rewards row
 * opens ActivityDetailRewardsActivity itself. The preview builds a default state with only a
 * description to render the layout.
 */
package com.cylarix.cylarix.view5.activityDetail

import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.DateDisplayHelper
import com.cylarix.cylarix.view5.activityDetail.subScreens.ActivityDetailRewardsActivity
import com.cylarix.cylarix.view5.redesign.ActionRow
import com.cylarix.cylarix.view5.redesign.FAIcon
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Builds the state with its default constructor and sets only the description, so the description
 * block shows, and the join callback does nothing.
 */
@Preview
@Composable
fun JoinableActivityComponentPreview() {
    val uiState = ActivityDetailUIMainState()
    uiState.description = "Her is some description"
    JoinableActivityComponent(uiState = uiState, joinChallenge = {})

}

@Composable
fun JoinableActivityComponent( uiState: ActivityDetailUIMainState,  joinChallenge: () -> Unit) {

    // The context is read here during composition because the rewards click lambda runs later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current

    Column(modifier = Modifier
        .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The outer full-width row centres the inner 225dp row, so the full-width button ends up
        // 225dp wide and horizontally centred.
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.fillMaxWidth()
        ){
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.width(225.dp)
            ){
                WRButton(
                    "Join Challenge",
                    WRColor.primary,
                    WRButtonStyle.Filled,
                    WRButtonState.Normal,
                    width = WRButtonWidth.FullWidth
                ) {
                    // The button does no work of its own; the caller's joinChallenge decides what
                    // joining means.
                    joinChallenge()
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        //date
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(start = 40.dp, top = 20.dp),
        ){
            FAIcon(null, FA_ICON_REGULAR.Calendar,
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.width(8.dp))

            // The text comes entirely from DateDisplayHelper using the state's startDate and
            // endDate.
            Text(
                text = DateDisplayHelper.getDisplayDateForJoinableChallengeDetail(startDate = uiState.startDate, endDate = uiState.endDate),
                style = WRTheme.wRTypography.titleSmall)
        }

        // A null or empty description skips the block. Because description is a mutable property,
        // Kotlin cannot smart-cast it after this check, hence the !! below.
        if (!uiState.description.isNullOrEmpty()) {
            ChallengeDescriptionComponent(description = uiState.description!!)
        }

        // rewards

        if(uiState.showRewards){
            ActionRow(rowText = "Rewards",
                regularIcon = FA_ICON_REGULAR.Gift
                ) {
                val intent = Intent(context, ActivityDetailRewardsActivity::class.java)
                val bundle = Bundle().apply {
                    // The rewards go in under the key declared by the target activity, so that
                    // screen reads them back with the same key.
                    putParcelable(ActivityDetailRewardsActivity.EXTRA_ACTIVITY_REWARDS_DATA, uiState.activityRewards)
                }
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
            // The divider appears only together with the rewards row.
            Divider(
                color = colorResource(id = R.color.coaching_divider_color)
            )
        }

    }
}
