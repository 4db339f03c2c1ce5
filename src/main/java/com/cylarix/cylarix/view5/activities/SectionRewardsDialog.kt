/*
 * Shows two kinds of Compose dialog: one lists a section's rewards, and one lists the reward rules
 * of a personal challenge. SectionRewardDialog passes the section's rewards to
 * SectionRewardColumn. That column caps its height, scrolls, and draws one SectionRewardRow per
 * reward. PersonalChallengeRewardsDialog gets its text lines from getBulletPointList, which may
 * call getPeriodString, and draws each line with BulletPointRow. Both dialogs call the same
 * dismiss callback when the platform asks to dismiss or when the Close row is tapped. The two
 * text-building functions read string resources, so they are composable and must run inside
 * composition.
 */
package com.cylarix.cylarix.view5.activities

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.PersonalSection
import com.cylarix.cylarix.network3.Reward
import com.cylarix.cylarix.view4.DateTimeUtil
import com.cylarix.cylarix.view5.redesign.FAIconRegular
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRTheme

import java.time.format.DateTimeFormatter
import java.util.ArrayList

@Composable
fun SectionRewardDialog(
    section: SectionUI,
    onDialogDismiss: () -> Unit
) {
    // section.rewards can be null, which is why the check below uses isNullOrEmpty rather than
    // isEmpty.
    val rewards = section.rewards

    Dialog(
        onDismissRequest = onDialogDismiss,
        properties = androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(32.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors().copy(containerColor = Color.White),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // title
                Text(
                    text = stringResource(id = R.string.section_rewards_title),
                    // TODO - review these styles
                    modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 20.dp),
                    fontWeight = FontWeight.Bold,
                    style = WRTheme.WRTypography.headlineSmall
                )

                // With null or empty rewards, the dialog still opens but shows only the title and
                // the Close action.
                if (!rewards.isNullOrEmpty()){
                    SectionRewardColumn(rewards = rewards)
                }

                // The click target is the whole full-width padded row, not only the Close text, so
                // tapping anywhere across the bottom strip dismisses.
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp, horizontal = 16.dp)
                        .clickable(onClick = onDialogDismiss),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Text(
                        text = stringResource(id = R.string.general_close),
                        color = WRTheme.colors.primary,
                        style = WRTheme.WRTypography.labelLarge
                    )
                }
            }
        }
    }
}

/**
 * Lays out every reward in a column at most 200dp tall that scrolls once the rows exceed that
 * height.
 */
@Composable
fun SectionRewardColumn(
    rewards: ArrayList<Reward>,
){
    // scroller
    val state = rememberScrollState()
    // sizeIn comes before verticalScroll so the scroll area gets a bounded viewport; in the other
    // order the height cap would not limit what scrolls.
    Column(
        modifier = Modifier
            .sizeIn(maxHeight = 200.dp)
            .verticalScroll(state),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each reward is composed up front in a plain Column rather than lazily, so a long list
        // composes all of its rows.
        rewards.forEach { reward ->
            SectionRewardRow(
                reward = reward
            )
        }
    }
}

@Composable
fun SectionRewardRow(
    reward: Reward
){
    Row (modifier = Modifier.padding(start = 12.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ){

        // are we on singular or plural
        val text = if (reward.goal == 1){
            // Only a goal of exactly 1 takes the singular format; a goal of 0 or 3 takes the
            // plural one. Both formats get the goal number and the description as arguments.
            stringResource(id = R.string.section_reward_goal_singular, reward.goal, reward.description)
        } else {
            stringResource(id = R.string.section_reward_goal_plural, reward.goal, reward.description)
        }

        // is the reward satisfied?
        val isRewardSatisfied = reward.rewarded

        // render circle with the check
        val greenColor = WRTheme.colors.green700

        // greenColor is read before this branch because theme colors are read during composition,
        // not inside the Canvas draw lambda. A rewarded entry shows a green disc with a white
        // check; any other entry shows a black gift icon.
        if (isRewardSatisfied){
            // draw the circle
            Box (contentAlignment = Alignment.Center) {
                // drawCircle without a radius or center fills the 20dp canvas centered, and the
                // enclosing Box centers the 10sp check on top of it.
                Canvas(
                    modifier = Modifier.size(20.dp),
                    onDraw = {
                        drawCircle(
                            color = greenColor,
                            style = Fill // This specifies a filled circle, not just a stroke
                        )
                    }
                )
                // draw the check
                FAIconRegular(FA_ICON_REGULAR.Check, Color.White, fontSize = 10.sp)

            }
        } else {
            // draw the gift
            FAIconRegular(FA_ICON_REGULAR.Gift, Color.Black, fontSize = 20.sp)
        }

        // The 16dp start padding separates the text from the icon, which is 20dp wide in both
        // branches.
        Text(
            text = text,
            modifier = Modifier.padding(start = 16.dp),
            // TODO - double check the colors and styles
            color = WRTheme.colors.surfaceVariant,
            style = WRTheme.WRTypography.bodyMedium
        )

    }
}

/**
 * Same card layout as SectionRewardDialog, but its body is bullet lines built from the personal
 * section's rules instead of reward rows.
 */
@Composable
fun PersonalChallengeRewardsDialog(
    personalSection: PersonalSection,
    onDialogDismiss: () -> Unit
){
    Dialog(
        onDismissRequest = onDialogDismiss,
        properties = androidx.compose.ui.window.DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(32.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors().copy(containerColor = Color.White)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // title
                Text(
                    text = stringResource(id = R.string.personal_challenge_rewards_dialog_title),
                    // TODO - review these styles
                    modifier = Modifier.padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 20.dp),
                    fontWeight = FontWeight.Bold,
                    style = WRTheme.WRTypography.headlineSmall
                )

                // The list is rebuilt on each recomposition. It can be empty, leaving only the
                // title and Close.
                val bulletPointList = getBulletPointList(personalSection)
                // These rows sit directly in the card column without a scroll container, unlike
                // the reward list.
                bulletPointList.forEach { bulletPoint ->
                    BulletPointRow(
                        rowText = bulletPoint
                    )
                }

                // close button
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 16.dp, horizontal = 16.dp)
                        .clickable(onClick = onDialogDismiss),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Text(
                        text = stringResource(id = R.string.general_close),
                        color = WRTheme.colors.primary,
                        style = WRTheme.WRTypography.labelLarge
                    )
                }

            }
        }
    }
}


/**
 * Builds up to three lines in a fixed order: points, then period, then first-time completion. Each
 * line is added only when its condition holds. It is composable because stringResource needs
 * composition.
 */
@Composable
fun getBulletPointList(
    personalSection: PersonalSection
): ArrayList<String>{
    var bulletPointList: ArrayList<String> = ArrayList()
    // pointsEach
    if (personalSection.pointsEach != 0){
        // add this bullet point
        bulletPointList.add(
            stringResource(id = R.string.personal_challenge_rewards_dialog_points)
        )
    }

    // does this have a period?
    if (personalSection.hasPeriod()){
        // get string
        val periodText = getPeriodString(personalSection)
        // The period line is skipped when getPeriodString gives null, even if hasPeriod returned
        // true.
        if (periodText != null) {
            bulletPointList.add(periodText)
        }
    }

    if (personalSection.isSingleCompletion){
        bulletPointList.add(
            stringResource(id = R.string.personal_challenge_rewards_dialog_first_time)
        )
    }

    return bulletPointList
}

/**
 * Returns null when the section has no period. Otherwise it returns the period resource string
 * filled with the period's max and a start-to-end date range.
 */
@Composable
fun getPeriodString(
    personalSection: PersonalSection
): String? {
    var sectionPeriodText: String? = null
    val sectionPeriod = personalSection.period
    // Defaults to 0 when period is null, but in that case the value goes unused because the let
    // block below is skipped.
    val sectionGoalTarget = sectionPeriod?.max ?: 0
    // The pattern gives an abbreviated month name, the day without a leading zero, a comma and a
    // four-digit year. Month names follow the default locale.
    val periodFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy")

    sectionPeriod?.let { period ->
        val startDate = DateTimeUtil.serverDateToLocalDate(period.start)
        // Both ends go through the same server-date conversion, so the start and end share one
        // LocalDate form before formatting.
        val endDate = DateTimeUtil.serverDateToLocalDate(period.end)

        // The word joining the two dates is a literal in code, not taken from string resources, so
        // it is not localized.
        var dateText = "${startDate.format(periodFormatter)} to ${endDate.format(periodFormatter)}"
        // The resource receives two arguments in order: the period max as the goal target, then
        // the joined date range.
        sectionPeriodText  = stringResource(id = R.string.personal_challenge_rewards_dialog_period, sectionGoalTarget, dateText)
    }

    return sectionPeriodText
}

/**
 * Top alignment keeps the bullet level with the first line when the text wraps onto several lines.
 */
@Composable
fun BulletPointRow(
    rowText: String
){
    Row (
        modifier = Modifier.fillMaxWidth().padding(start = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){
        // draw the dot
        Text(
            text = "\u2022",
            modifier = Modifier.align(Alignment.Top),
            style = WRTheme.WRTypography.bodyMedium
        )

        // A fixed 8dp gap sits between the bullet and the text, so wrapped lines line up under the
        // text start rather than under the bullet.
        Spacer(modifier = Modifier.width(8.dp))

        // here just draw the bullet point
        Text(
            text = rowText,
            style = WRTheme.WRTypography.bodyMedium
        )
    }
}
