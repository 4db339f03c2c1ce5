/*
 * Renders the rewards tab of an activity detail as one scrolling Compose column: a header, then an
 * optional participation block and an optional ranked leader block. ActivityDetailRewardsScreen
 * passes each non-null input to its section composable. Each section draws a titled divider
 * through ActivityDetailRewardsTitle, then one gift-icon row per reward through
 * ActivityDetailRewardsRow. Participation points always get their type appended, leader rewards
 * only when the type is Points, and custom rewards show their text alone.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.UserActivityParticipationReward
import com.cylarix.cylarix.network3.UserActivityReward
import com.cylarix.cylarix.network3.UserActivityRewardType
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view5.activityDetail.subScreens.leaderboard.getStringWithSuffixForPlace
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

import java.util.ArrayList

@Composable
fun ActivityDetailRewardsScreen(participationRewards: UserActivityParticipationReward?,
                                leaderRewards: ArrayList<UserActivityReward>?) {
    // The whole screen scrolls as one column, so a long leader list pushes content down rather
    // than scrolling on its own.
    Column(modifier = Modifier.fillMaxSize().padding(horizontal = 10.dp).verticalScroll(
        rememberScrollState()),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {

        GenericHeader(title = stringResource(id = R.string.homepage_section_rewards_title))

        // A null participation reward skips the section entirely, with no placeholder.
        participationRewards?.let {
            ParticipationRewardsSection(participationRewards = it)
        }

        // A null list skips the section, but an empty non-null list still draws the title and
        // divider with no rows under them.
        leaderRewards?.let {
            LeaderRewardsSection(leaderRewards = it)
        }

    }
}

@Composable
fun ParticipationRewardsSection(participationRewards: UserActivityParticipationReward) {
    // Returning before any layout keeps an empty titled block off screen when the reward holds
    // neither points nor a custom entry.
    if (participationRewards.points == null && participationRewards.custom == null) {
        return
    }

    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp, horizontal = 20.dp),
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start
    ) {
        ActivityDetailRewardsTitle(rewardTitle = stringResource(id = R.string.participation_rewards))

        Spacer(modifier = Modifier.height(12.dp))

        participationRewards.points?.let {
            // The type is appended here without checking it, so the text is always followed by a
            // space and the type's string form.
            ActivityDetailRewardsRow(rewardString = "${it.text} ${it.type}", placeString = null)
        }

        participationRewards.custom?.let {
            // The gap sits inside the let so it appears only with a custom row, even when no
            // points row is above it.
            Spacer(modifier = Modifier.height(20.dp))
            ActivityDetailRewardsRow(rewardString = it.text, placeString = null)
        }
    }
}

@Composable
fun LeaderRewardsSection(leaderRewards: ArrayList<UserActivityReward>) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp, horizontal = 20.dp),
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start
    ) {
        ActivityDetailRewardsTitle(rewardTitle = stringResource(id = R.string.leader_rewards))

        Spacer(modifier = Modifier.height(12.dp))

        leaderRewards.forEachIndexed { index, reward ->
            val placeString = getStringWithSuffixForPlace(index + 1) + " " + stringResource(id = R.string.general_place)
            var rewardString = reward.text

            // Only Points rewards get their type appended. In the preview, "400" shows with its
            // type while "2 day PTO" shows as is.
            if (reward.type == UserActivityRewardType.Points) {
                rewardString = "$rewardString ${reward.type}"
            }

            ActivityDetailRewardsRow(rewardString = rewardString, placeString = placeString)
            // The spacer follows every row, including the last, so the section ends with a 24dp
            // gap.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}

@Composable
fun ActivityDetailRewardsTitle(rewardTitle: String) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = rewardTitle, modifier = Modifier.padding(bottom = 20.dp),
            style = WRTheme.wRTypography.titleMedium
        )
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp, color = WRColor.black.displayColor
        )

        // This 10dp gap adds to the 12dp spacer each caller puts after the title.
        Spacer(modifier = Modifier.height(10.dp))
    }
}

@Composable
fun ActivityDetailRewardsRow(rewardString: String, placeString: String?) {
    Column() {

        // Participation rows pass null here, so they have no place label. An empty string also
        // hides it.
        if (!placeString.isNullOrEmpty()) {
            Text(
                text = placeString, modifier = Modifier.padding(bottom = 10.dp),
                style = WRTheme.wRTypography.labelMedium
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon takes the brand color, while the reward text uses the fixed black color.
            FAIconRegular(
                icon = FA_ICON_REGULAR.Gift,
                color = ComposeBrandHelper.composeBrandingColor, fontSize = 30.sp
            )
            Text(
                text = rewardString, modifier = Modifier.padding(start = 20.dp),
                style = WRTheme.wRTypography.bodyLarge, color = WRColor.black.displayColor
            )
        }
    }
}

@Preview
@Composable
fun ActivityDetailRewardsScreenPreview() {
    // The sample data covers both reward kinds, so the participation section shows a points row
    // and a custom row.
    val leftReward = UserActivityReward("200", UserActivityRewardType.Points)
    val rightReward = UserActivityReward("A warm scarf", UserActivityRewardType.Custom)

    val participationRewards = UserActivityParticipationReward(leftReward, rightReward)

    val leaderRewards = ArrayList<UserActivityReward>()
    leaderRewards.add(UserActivityReward("2 day PTO", UserActivityRewardType.Custom))
    leaderRewards.add(UserActivityReward("1 day PTO", UserActivityRewardType.Custom))
    leaderRewards.add(UserActivityReward("Half day PTO", UserActivityRewardType.Custom))
    // The points entry in fourth place exercises the type-suffix branch of the leader section.
    leaderRewards.add(UserActivityReward("400", UserActivityRewardType.Points))

    ActivityDetailRewardsScreen(participationRewards = participationRewards, leaderRewards = leaderRewards)
}
