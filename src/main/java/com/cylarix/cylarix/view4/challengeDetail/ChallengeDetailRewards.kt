/*
 * Renders a scrollable rewards screen for a challenge from nullable RewardsScreenData.
 * ChallengeDetailRewardsScreen splits the awards by awardType into participation, group and
 * individual lists and shows a titled section for each list that has entries. Individual awards
 * also get a place label built by getPositionDisplayText. RewardsRow is the shared icon-and-text
 * line, LeaderRewardsRow stacks a place label above one, and RewardsTitle draws a lightly tinted
 * band in the brand color. A preview builds the same layout from fixed sample text.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.GenericHeader

@Composable
fun ChallengeDetailRewardsScreen(data: RewardsScreenData?) {
    // Each filter compares awardType case-insensitively, so "participation" and "PARTICIPATION"
    // both land here. A null data or a null awards list gives null. An award whose type matches
    // none of the three strings appears in no section.
    val participationReward = data?.awards?.filter { it.awardType.equals("Participation", ignoreCase = true) }
    val groupReward = data?.awards?.filter { it.awardType.equals("Group", ignoreCase = true) }
    // The "Individual" awards are the only ones shown with a place label above the reward.
    val leaderReward = data?.awards?.filter { it.awardType.equals("Individual", ignoreCase = true) }
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        GenericHeader(title = stringResource(id = R.string.bottom_nav_rewards))
        Spacer(Modifier.height(30.dp))
        // When data or programName is null, this row still renders, with empty text beside the
        // trophy icon.
        RewardsRow(painterResource(R.drawable.svg_bottom_nav_trophy_icon), data?.programName.orEmpty())
        Spacer(modifier = Modifier.height(20.dp))

        // A null list and an empty list both skip the whole section, title included.
        if(participationReward != null && participationReward.isNotEmpty()) {
            RewardsTitle(title = stringResource(id = R.string.participation_rewards))
            Column(modifier = Modifier.padding(vertical = 20.dp), verticalArrangement = Arrangement.spacedBy(20.dp)) {
                participationReward.forEach { awards ->
                    RewardsRow(painterResource(R.drawable.svg_star_home_points), awards.reward)
                }
            }
        }

        if(groupReward != null && groupReward.isNotEmpty()) {
            RewardsTitle(title = stringResource(id = R.string.group_rewards))
            Column(
                    modifier = Modifier.padding(vertical = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(
                            20.dp
                    )
            ) {
                groupReward.forEach { awards ->
                    RewardsRow(painterResource(R.drawable.svg_star_home_points), awards.reward)
                }
            }
        }

        if(leaderReward != null && leaderReward.isNotEmpty()) {
            RewardsTitle(title = stringResource(id = R.string.leader_rewards))
            Column(
                    modifier = Modifier.padding(vertical = 20.dp),
                    verticalArrangement = Arrangement.spacedBy(
                            20.dp
                    )
            ) {
                // Rows follow the order of the awards list. Nothing here sorts them by place.
                leaderReward.forEach { awards ->
                    LeaderRewardsRow(getPositionDisplayText(awards.place), painterResource(R.drawable.svg_star_home_points), awards.reward)
                }

            }
        }
        // This adds 150dp of blank content below the last section, so the final row can scroll
        // that far above the bottom edge.
        Spacer(Modifier.height(150.dp))
    }
}

/**
 * This has to be composable because it calls stringResource. It matches the place as an exact
 * string and appends an ordinal suffix plus the localized place word. For example, "2" gives "2nd
 * " followed by the general_place text, and "4" falls to the fallback to give "4th " followed by
 * the same text.
 */
@Composable
fun getPositionDisplayText(position: String): String {
    return when (position) {
        "1" -> "1st ${stringResource(R.string.general_place)}"
        "2" -> "2nd ${stringResource(R.string.general_place)}"
        "3" -> "3rd ${stringResource(R.string.general_place)}"
        else -> "${position}th ${stringResource(R.string.general_place)}" // Fallback for any other value
    }
}


/**
 * Draws a 32dp icon tinted with the brand color, then the text. Both are centered vertically, with
 * a 15dp gap between them and a 30dp inset on each side. The screen, LeaderRewardsRow and the
 * preview all use this row.
 */
@Composable
fun RewardsRow(painter: Painter, rewardText: String) {
    Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 30.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painter,
            contentDescription = "Rewards Icon",
            modifier = Modifier.size(32.dp),
            colorFilter = ColorFilter.tint(ComposeBrandHelper.getComposeBrandingColor())
        )
        Text(
                text = rewardText,
                style = TextStyle(
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontFamily = FontFamily.SansSerif
                )
        )
    }
}

@Composable
fun LeaderRewardsRow(leaderPositionText: String, painter: Painter, rewardText: String) {
    Column {
        // The 30dp start padding matches RewardsRow's horizontal inset, so the label lines up with
        // the icon below it. The 10dp bottom padding separates the label from that row.
        Text(
                text = leaderPositionText,
                modifier = Modifier.padding(start = 30.dp, bottom = 10.dp),
                style = TextStyle(
                        color = Color.Black,
                        fontSize = 14.sp,
                        fontFamily = FontFamily.SansSerif
                )
        )
        RewardsRow(painter, rewardText)
    }
}

@Composable
fun RewardsTitle(title: String) {
    // The brand color at 10% alpha gives a light band behind the title, which stays black text.
    val backgroundProviderColor = ComposeBrandHelper.getComposeBrandingColor().copy(alpha = 0.1f)
    Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundProviderColor)
                .height(50.dp),
            contentAlignment = Alignment.Center
    ) {
        Text(
                text = title,
                style = TextStyle(
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontFamily = FontFamily.SansSerif
                )
        )
    }
}


/**
 * This repeats the screen's layout with literal strings instead of RewardsScreenData, so layout
 * changes to ChallengeDetailRewardsScreen do not carry over here. It has no group section.
 */
@Composable
@Preview(showBackground = true, device = "spec:width=360dp,height=760dp")
fun ChallengeDetailRewardsScreenPreview() {
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        GenericHeader(title = stringResource(id = R.string.bottom_nav_rewards))
        Spacer(Modifier.height(30.dp))
        RewardsRow(painterResource(R.drawable.svg_bottom_nav_trophy_icon), "'Deep Fried' Challenge")
        Spacer(modifier = Modifier.height(20.dp))
        RewardsTitle(title = stringResource(id = R.string.participation_rewards))
        Column(
                modifier = Modifier.padding(vertical = 20.dp),
                verticalArrangement = Arrangement.spacedBy(
                        20.dp
                )
        ) {
            RewardsRow(painterResource(R.drawable.svg_star_home_points), "200 points")
            RewardsRow(painterResource(R.drawable.svg_star_home_points), "A semi-warm branded scarf")
            RewardsRow(painterResource(R.drawable.svg_star_home_points), "A coat for the back of your closet")
        }
        RewardsTitle(title = stringResource(id = R.string.leader_rewards))
        Column(
                modifier = Modifier.padding(vertical = 20.dp),
                verticalArrangement = Arrangement.spacedBy(
                        20.dp
                )
        ) {
            // These place labels are literal English text and do not go through
            // getPositionDisplayText.
            LeaderRewardsRow("1st Place", painterResource(R.drawable.svg_star_home_points), "2 days PTO")
            LeaderRewardsRow("2nd Place", painterResource(R.drawable.svg_star_home_points), "1 day PTO")
            LeaderRewardsRow("3rd Place", painterResource(R.drawable.svg_star_home_points), "Pizza Party")
        }
        Spacer(Modifier.height(150.dp))
    }
}
