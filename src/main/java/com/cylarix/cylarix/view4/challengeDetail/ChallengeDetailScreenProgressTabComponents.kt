package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.runtime.Composable
import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Groups
import androidx.compose.material.icons.outlined.Leaderboard
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.Award
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view4.GenericRowWithChevron
import com.cylarix.cylarix.view4.GenericRowWithChevronSVG
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.QuickTrackerHelper
import com.cylarix.cylarix.view4.selfReport.SelfReportDataModel
import java.util.ArrayList
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.tooling.preview.Preview
import com.cylarix.cylarix.view4.challengeDetail.team.TeamScreenActivity
import com.cylarix.cylarix.view4.leaderboard.LeaderboardScreenActivity
import com.cylarix.cylarix.view4.selfReport.ChallengeDetailSelfReportComponents
import org.parceler.Parcels
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.outlined.AutoAwesome
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.view4.ComposeBrandHelper
import androidx.compose.foundation.background
import androidx.compose.material.icons.outlined.Timer
import androidx.compose.ui.text.font.FontWeight
import com.cylarix.cylarix.util2.DateUtil2
import java.time.temporal.ChronoUnit
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view4.WideBrandingColorButton
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.NewTrackingComponent
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.TrackingHistorySection
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import java.time.LocalDate
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.WhiteButtonBlueBorder
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import kotlin.math.max
import kotlin.math.min
import androidx.compose.material.icons.outlined.RunningWithErrors
import androidx.compose.material.icons.outlined.Unpublished
import androidx.compose.material.icons.outlined.Verified
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import com.cylarix.cylarix.network1.v3Challenges.v3ChallengeProgress
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.Card
import androidx.compose.material.icons.outlined.AccountCircle
import com.cylarix.cylarix.view4.CommonColors
import androidx.compose.foundation.shape.RoundedCornerShape

// Shows the has-not-started component with sample data.
@Composable
fun HasNotStartedComponentPreview() =
    HasNotStartedComponent("Blah Blah", "Points", getV3Program(true), {})

/**
 * Progress Tab
 */
@Composable
fun ProgressTab(
    programName: String,
    awards: ArrayList<Award>?,
    percentComplete: Int,
    hasStarted: Boolean, hasEnded: Boolean, isNoGoal: Boolean, showGracePeriodMessage: Boolean,
    v3Program: V3Program,
    currencyName: String = "Points",
    tracker: Tracker?, quickTrackHelper: QuickTrackerHelper?, isCoachOnly: Boolean,
    isNoTracking: Boolean, isDeviceOnly: Boolean, isAlternativeChallenge: Boolean,
    isSelfReport: Boolean, selfReportDataModel: SelfReportDataModel?,
    showSelfReportModal: () -> Unit, showTeamModal: () -> Unit,
    trackerEntries: SnapshotStateList<GetTrackerEntriesResponseData>,
    trackerStubs: ArrayList<TrackerStub>,
    isProgressTabPartiallyLoaded: Boolean,
    isProgressTabFullyLoaded: Boolean,
    distanceTypeString: String,
    isDeviceConnected: Boolean
) {
    val context = LocalContext.current
    // The plain cast needs the composition to be hosted directly by an Activity; a wrapped context
    // throws ClassCastException here rather than yielding null.
    val activity = context as Activity

    // The whole tab scrolls as one column, so the rows below the progress view stay reachable
    // however tall it grows.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Until the partial load completes, only the loader is shown; the full-load flag is passed
        // down so the started view can fill in later data on its own.
        if (isProgressTabPartiallyLoaded) {
            Spacer(modifier = Modifier.height(20.dp))
            if (hasStarted)
                HasStartedComponent(
                    percentComplete, hasStarted, hasEnded, isNoGoal, showGracePeriodMessage, v3Program,
                    currencyName, tracker, quickTrackHelper, isCoachOnly, isNoTracking, isDeviceOnly, isAlternativeChallenge,
                    isSelfReport, selfReportDataModel, showSelfReportModal, showTeamModal, trackerEntries, trackerStubs,
                    distanceTypeString, isDeviceConnected, isProgressTabFullyLoaded
                ) //if challenge is actively running
            else
                HasNotStartedComponent(v3Program.detail.description, currencyName, v3Program, showTeamModal)
            Spacer(modifier = Modifier.height(8.dp))
            //if this is a group challenge that we are enrolled in, show the team row.
            if (v3Program.isGroup() && v3Program.detail.currentGroup != null) {
                GenericRowWithChevron(
                    icon = Icons.Outlined.Groups,
                    text = stringResource(id = R.string.general_team),
                    onClick = { onTeamClicked(context, v3Program) }
                )
            }
            //Show the leaderboard row if this program has a leaderboard
            if (v3Program.isLeaderBoardEnabled()) {
                GenericRowWithChevron(
                    icon = Icons.Outlined.Leaderboard,
                    text = stringResource(id = R.string.leaderboard_screen_title),
                    onClick = {
                        when (v3Program.typeEnum) {
                            // Only these challenge types log a leaderboard event; every other type
                            // still navigates, just without analytics.
                            V3Program.TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(PendoEvent.Leaderboard_YesNoChallenge)
                            V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.Leaderboard_FitnessChallenge)
                            V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.Leaderboard_CountChallenge)
                            else -> {}
                        }
                        onLeaderboardClicked(context, v3Program)
                    }
                )
            }
            // A null or empty list hides the row, so awards is known to be non-null inside the
            // click handler.
            if (!awards.isNullOrEmpty()) {
                GenericRowWithChevronSVG(
                    painter = painterResource(id = R.drawable.svg_bottom_nav_trophy_icon),
                    text = stringResource(id = R.string.bottom_nav_rewards),
                    onClick = {
                        when (v3Program.typeEnum) {
                            // Unlike the leaderboard row, self-report challenges log a rewards
                            // event here; unlisted types navigate without one.
                            V3Program.TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(PendoEvent.Rewards_YesNoChallenge)
                            V3Program.TypeEnum.Challenge_SelfReport -> PendoHelper.trackEvent(PendoEvent.Rewards_SelfReportChallenge)
                            V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.Rewards_FitnessChallenge)
                            V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.Rewards_CountChallenge)
                            else -> {}
                        }
                        onRewardsClicked(programName, awards, activity)
                    }
                )
            }
            Spacer(modifier = Modifier.height(30.dp))
        }
        // The loader stays composed while the fade-out runs, so for 1000 ms it can sit below the
        // freshly shown content before it leaves.
        AnimatedVisibility(
            visible = !isProgressTabPartiallyLoaded, exit = fadeOut(animationSpec = tween(1000))
        ) {
            SpinningProgressBar2()
        }
    }
}

@Composable
fun ProgressTabSelfReport(
    selfReportDataModel: SelfReportDataModel,
    isSubmissionNeeded: Boolean,
    isComplete: Boolean,
    hasEnded: Boolean,
    showGracePeriodMessage: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ChallengeDetailSelfReportComponents.ProgressAreaChallengeDetail(
            selfReportDataModel
        )

        // The end-of-challenge block is only shown once the challenge has ended
        if (hasEnded) {
            // The type is fixed to self-report because this tab only renders self-report
            // challenges.
            ChallengeEndComponent(
                V3Program.TypeEnum.Challenge_SelfReport,
                isSubmissionNeeded,
                isComplete,
                showGracePeriodMessage
            )
        }
    }
}

@Composable
fun SelfReportSubmissions(
    selfReportDataModel: SelfReportDataModel
) {
    Column(
        modifier = Modifier
            .padding(
                top = 10.dp,
                bottom = 10.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The submission form comes first, with its message list below it.
        ChallengeDetailSelfReportComponents.SelfReportComponent(
            selfReportDataModel
        )

        ChallengeDetailSelfReportComponents.MessageList(
            selfReportDataModel
        )
    }
}

fun onLeaderboardClicked(context: Context, program: V3Program) {

    val intent = Intent(context, LeaderboardScreenActivity::class.java)
    val bundle = Bundle().apply {
        putString(
            "EXTRA_CHALLENGE_ID",
            program.challengeId
        )
        // True only for Yes/No challenges. Every other type is sent as false.
        putBoolean(
            "EXTRA_CHALLENGE_IS_YES_NO",
            program.typeEnum == V3Program.TypeEnum.Challenge_YesNo
        )
        // The max-group-count extra is only put when the program has a current group with details.
        // Otherwise the key is absent, and the leaderboard falls back to its own default.
        program.detail.currentGroup?.details?.let { details ->
            putInt(
                "EXTRA_MAX_GROUP_COUNT",
                details.max
            )
        }
    }
    intent.putExtras(bundle)
    context.startActivity(intent)
}

fun onTeamClicked(context: Context, program: V3Program) {
    // Only fitness and count challenges log a Pendo event. Other types open the team screen
    // without tracking.
    when (program.typeEnum) {
        V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.Team_FitnessChallenge)
        V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.Team_CountChallenge)
        else -> {
        }
    }

    val intent = Intent(context, TeamScreenActivity::class.java)
    val bundle = Bundle().apply {
        // The current group is cast to Parcelable?, so a program with no group stores null here.
        putParcelable("EXTRA_TEAM_MEMBERS", program.detail.currentGroup as Parcelable?)
        // V3Program goes through Parceler, so the receiving screen must read it back with
        // Parcels.unwrap.
        putParcelable("EXTRA_PROGRAM", Parcels.wrap(program))
        // The change-group option needs both an existing group and a ChangeTeam action.
        putBoolean(
            "EXTRA_SHOW_CHANGE_GROUP",
            program.detail.currentGroup != null && program.teamAction == V3Program.TeamActionEnum.ChangeTeam
        )
    }
    intent.putExtras(bundle)
    context.startActivity(intent)
}

@Preview
@Composable
fun PointsAndTimeRemaingingComponentPreview() {
    PointsAndTimeRemaingingComponent(
        V3Program.StatusEnum.Current,
        false,
        "Points",
        true,
        false,
        "2023-08-24T05:00:00",
        "2023-09-24T05:00:00",
        "?/?",
        "?/?",
        "10 Bazookas",
        100f,
        10f
    )
}

@Composable
fun PointsAndTimeRemaingingComponent(
    status: V3Program.StatusEnum,
    isPersonal: Boolean,
    currencyName: String,
    hasStarted: Boolean,
    hasEnded: Boolean,
    startDate: String,
    endDate: String,
    statusTopText: String,
    statusBottomText: String,
    pointsDisplayText: String?,
    totalPossibleCurrency: Float,
    currencyEarned: Float
) {
    // Show the current time remaining and points
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 50.dp, vertical = 0.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
    ) {
        // Show the current time remaining
        TimeRemainingComponent(
            modifier = Modifier.weight(1f),
            status == V3Program.StatusEnum.Available,
            hasStarted,
            hasEnded,
            startDate,
            endDate,
            statusTopText,
            statusBottomText
        )

        // Show points total
        var totalPossible = totalPossibleCurrency.toInt()
        // The points column is skipped only when both the whole-number total is 0 and there is no
        // display text. For example, 0.4f truncates to 0, so it counts as no total.
        var pointsTotalAvailable = !(totalPossible == 0 && pointsDisplayText.isNullOrEmpty())
        if (pointsTotalAvailable)  {
            if (!isPersonal || status == V3Program.StatusEnum.Available) {
                // Only non-personal programs reach the divider and the points column.
                if (!isPersonal) {
                    var pointsTotalText = pointsDisplayText?.lowercase() ?: ""
                    // With no usable total, the display text (or "") is shown and the points are
                    // hidden.
                    var hidePoints = true
                    // A non-zero total replaces the display text, and the points stay visible. For
                    // example, 150.7f becomes "150" with hidePoints false.
                    if (totalPossible != 0) {
                        // Show the total possible for this program instead
                        pointsTotalText = totalPossible.toString().lowercase()
                        hidePoints = false
                    }

                    // The divider is drawn only with the points column, so a lone time column has
                    // no trailing separator.
                    Divider(
                        modifier = Modifier
                            .padding(
                                start = 1.dp,
                                end = 1.dp
                            )
                            .height(100.dp)
                            .width(1.dp),
                        color = colorResource(id = R.color.coaching_divider_color)
                    )

                    ChallengePointsComponent(
                        modifier = Modifier.weight(1f),
                        pointsTotalText,
                        currencyName,
                        hidePoints,
                        currencyEarned
                    )
                }
            }
        }
    }
}

// Points display: a points icon, the points text (with the earned amount when
// there is any) and, unless hidden, the currency name.
@Composable
fun ChallengePointsComponent(
    modifier: Modifier = Modifier,
    pointsString: String,
    currencyName: String,
    hidePointsField: Boolean,
    currencyEarned: Float,
) {

    // The brand colour tints only the icon; all text stays black.
    val composeBrandingColor = ComposeBrandHelper.composeBrandingColor

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Icon(
            imageVector = Icons.Outlined.AutoAwesome,
            contentDescription = "Points Icon",
            modifier = Modifier
                .padding(bottom = 10.dp)
                .size(30.dp),
            tint = composeBrandingColor
        )

        // Only an exact 0f shows the bare total; any other amount, even 0.4f, takes the earned
        // branch and reads "0/50".
        if (currencyEarned == 0f){
            Text(
                text = pointsString,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }else{
            // toInt() truncates toward zero, so 12.7f earned against a pointsString of "50" reads
            // "12/50".
            Text(
                text = "${currencyEarned.toInt()}/$pointsString",
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 24.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }

        // hidePointsField hides only the currency name; the points figures above always show.
        if (hidePointsField == false){
            Text(
                text = currencyName,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 15.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }

    }

}

@Composable
fun TimeRemainingComponent(
    modifier: Modifier = Modifier,
    isFromAvailable: Boolean,
    hasStarted: Boolean,
    hasEnded: Boolean,
    startDate: String,
    endDate: String,
    statusTopText: String,
    statusBottomText: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val imageVector = Icons.Outlined.Timer
        val description = "Timer"

        val statusText: String
        // Available-list and ended cards share the days-remaining label. Before the start, the
        // "days" label goes with the total length. Otherwise the caller's bottom text is used,
        // lowercased to match.
        if (isFromAvailable || hasEnded) {
            statusText = stringResource(R.string.program_detail_days_remaining)
        } else if (!hasStarted) {
            statusText = stringResource(R.string.reminders_screen_days).lowercase()
        } else {
            statusText = statusBottomText.lowercase()
        }

        // Before the program starts, show its total length in days.
        val valueText: String
        // The not-started check comes before the ended check, so if both flags are set, the total
        // length wins.
        if (!hasStarted) {
            val startDateTime = DateUtil2.toDateNonHRA(startDate)
            val endDateTime = DateUtil2.toDateNonHRA(endDate)
            // Counts whole days and excludes the end day: a start on the 1st and an end on the
            // 31st at the same time of day gives 30. An end before the start gives a negative
            // count.
            val daysUntilEnd = ChronoUnit.DAYS.between(startDateTime, endDateTime)
            valueText = daysUntilEnd.toString()
        } else if (hasEnded) {
            // Once ended, zero is shown whatever statusTopText holds.
            valueText = "0"
        } else {
            valueText = statusTopText
        }

        Icon(
            modifier = Modifier.padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 10.dp).size(30.dp),
            imageVector = imageVector,
            contentDescription = description,
            tint = ComposeBrandHelper.getComposeBrandingColor()
        )

        Text(
            text = valueText,
            style = TextStyle(
                fontSize = 24.sp,
                fontFamily = FontFamily.SansSerif,
                color = Color.Black
            )
        )

        Text(
            text = statusText,
            style = TextStyle(
                fontSize = 15.sp,
                fontFamily = FontFamily.SansSerif,
                color = Color.Black,
            )
        )
    }
}

@Composable
fun CoachOnlyComponent() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(53.dp)
            .background(Color(0x80D4D4D4)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.challenge_button_fragment_coach),
            style = TextStyle(
                fontSize = 18.sp,
                fontWeight = FontWeight(400),
                color = Color(0xFF000000),
                letterSpacing = 0.18.sp
            ),
        )
    }
}

fun onRewardsClicked(
    programName: String,
    awards: ArrayList<Award>,
    activity: Activity
) {
    // Copies each network Award into a parcelable Awards so it can travel in the intent. Order is
    // kept, and an empty list gives an empty rewards screen.
    val awardList = ArrayList<Awards>()

    for (award in awards) {
        awardList.add(
            Awards(
                award.awardType,
                award.prizeModel.Place,
                award.prizeModel.reward
            ))
    }

    val rewardsScreenData = RewardsScreenData(
        programName,
        awardList
    )

    val intent = Intent(activity, ChallengeDetailRewardsActivity::class.java)
    val bundle = Bundle()
    bundle.putParcelable(ChallengeDetailActivity.EXTRA_REWARDS_SCREEN_DATA, rewardsScreenData)
    intent.putExtras(bundle)
    activity.startActivity(intent)
    // This must follow startActivity to apply to that transition. The new screen slides in from
    // the right while the current one stays put.
    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.nothing)
}

@Preview
@Composable
fun ProgressBarPreviewNeg() {
    // Previews a negative value so the bar's handling of input below zero can be checked.
    ProgressComponent(-19)
}

@Preview
@Composable
fun ProgressBarPreview0() {
    ProgressComponent(0)
}

@Preview
@Composable
fun ProgressBarPreview15() {
    ProgressComponent(15)
}

@Preview
@Composable
fun ProgressBarPreview75() {
    ProgressComponent(75)
}

@Preview
@Composable
fun ProgressBarPreview100() {
    ProgressComponent(100)
}

@Preview
@Composable
fun ProgressBarPreview120() {
    // Previews a value past 100 with an explicit color, so overflow handling can be checked.
    ProgressComponent(120, Color.Green)
}

@Composable
fun JoinTeamButton(
    program: V3Program,
    showTeamModal: () -> Unit,
) {
    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The `true` argument is passed on every render, so the button never depends on program
        // state.
        WideBrandingColorButton(
            stringResource(R.string.group_select_join_team),
            true,
            {
                // Track the join event per challenge type before opening the team modal
                when (program.typeEnum){
                    V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.JoinaTeam_FitnessChallenge)
                    V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.JoinaTeam_CountChallenge)
                    else -> {}
                }
                // The team modal opens for every program type; only fitness and count challenges
                // also send a tracking event first.
                showTeamModal()
            }
        )
    }
}

// Lays out the progress, team, tracking and self-report sections of the progress tab
// for a challenge that has started.
@Composable
fun HasStartedComponent(
    percentComplete: Int, hasStarted: Boolean, hasEnded: Boolean, isNoGoal: Boolean,
    showGracePeriodMessage: Boolean, v3Program: V3Program, currencyName: String = "Points",
    tracker: Tracker?, quickTrackHelper: QuickTrackerHelper?, isCoachOnly: Boolean,
    isNoTracking: Boolean, isDeviceOnly: Boolean, isAlternativeChallenge: Boolean,
    isSelfReport: Boolean, selfReportDataModel: SelfReportDataModel?,
    showSelfReportModal: () -> Unit, showTeamModal: () -> Unit,
    trackerEntries: SnapshotStateList<GetTrackerEntriesResponseData>, trackerStubs: ArrayList<TrackerStub>,
    distanceTypeString: String, isDeviceConnected: Boolean, isProgressTabFullyLoaded: Boolean,
) {
    // Progress Component
    if (!isNoGoal && !isSelfReport) {
        // No-goal and self-report challenges skip the progress section entirely.
        when (v3Program.typeEnum) {
            V3Program.TypeEnum.Challenge_Fitness -> {
                // Fitness
                if (v3Program.isGroup()) {
                    // Group challenges show bars only once the user is in a group. Otherwise no
                    // progress bar appears at all.
                    if (v3Program.detail.currentGroup != null) {
                        FitnessGroupProgressBars(
                            v3Program.groupProgress,
                            v3Program.progress
                        )
                    }
                } else {
                    // Default
                    ProgressComponent(
                        percentComplete, ComposeBrandHelper.composeBrandingColor, v3Program.progress.display
                    )
                }
            }
            V3Program.TypeEnum.Challenge_Count -> {
                // Count
                if (v3Program.isGroup()) {
                    if (v3Program.detail.currentGroup != null) {
                        FitnessGroupProgressBars(
                            v3Program.groupProgress,
                            v3Program.progress
                        )
                    }
                } else {
                    ProgressComponent(
                        percentComplete, ComposeBrandHelper.composeBrandingColor,
                        v3Program.progress.display
                    )
                }
            }
            else -> {
                // Default
                ProgressComponent(percentComplete, ComposeBrandHelper.composeBrandingColor, null)
            }
        }
    }

    // Completion or end date
    if (hasEnded && !isSelfReport) {
        // The third argument is true at 100 percent or more. A null typeEnum throws here.
        ChallengeEndComponent(
            v3Program.typeEnum!!, false, percentComplete >= 100, showGracePeriodMessage
        )
    }

    // Self Report, if applicable, after completion or end date.
    if (isSelfReport && selfReportDataModel != null) {
        // The second argument is true whenever total differs from required, e.g. required 3, total
        // 1 gives true and 3, 3 gives false. Total must be non-null or this throws.
        ProgressTabSelfReport(
            selfReportDataModel, v3Program.selfReportStats.required -
                    v3Program.selfReportStats.total!! != 0,
            percentComplete >= 100, hasEnded, showGracePeriodMessage
        )
    }

    // Tracking component (Daily Tracking, Count, Fitness)
    if (isCoachOnly) {
        // Coach-only is checked first, so it wins over the alternative, join-team and tracking
        // branches below.
        CoachOnlyComponent()
        // Daily Tracking Box (if coach-only)
        if (tracker != null) {
            // With no matching stub, one is built from the tracker itself with an empty last
            // field, so history still renders.
            val trackerStub =
                trackerStubs.firstOrNull { it.trackerId == tracker.data.trackerId }
                    ?: TrackerStub(
                        tracker.data.trackerId,
                        tracker.data.trackerName,
                        tracker.data.trackerType,
                        tracker.data.trackerIcon,
                        ""
                    )
            TrackingHistorySection(
                v3Program.startDate,
                isCoachOnly, true, trackerStub, false,
                v3Program.typeEnum!!
            )
        }
    } else if (isAlternativeChallenge) {
        // Nothing to display in the progress tab for alternative challenges.
    } else if (v3Program.teamAction == V3Program.TeamActionEnum.JoinTeam) {
        // Until the user joins a team, this button replaces all tracking UI.
        JoinTeamButton(v3Program, showTeamModal)
    } else if (isNoTracking && (tracker?.data?.type != TrackerEntry.TrackerEntryTypeEnum.Fitness ||
                !isDeviceOnly)) {
        // Tracking history only
        if (tracker != null) {
            // This branch is reached only when tracking is off and the tracker is not a
            // device-only fitness tracker. Device-only fitness with tracking off falls through to
            // NewTrackingComponent.
            val trackerStub =
                trackerStubs.firstOrNull { it.trackerId == tracker.data.trackerId }
                    ?: TrackerStub(
                        tracker.data.trackerId,
                        tracker.data.trackerName, tracker.data.trackerType,
                        tracker.data.trackerIcon, ""
                    )
            TrackingHistorySection(
                v3Program.startDate, isCoachOnly, true, trackerStub, false,
                v3Program.typeEnum!!
            )
        }
    } else {
        // Daily Tracking
        NewTrackingComponent(
            v3Program, tracker, quickTrackHelper, hasEnded,
            showGracePeriodMessage, showSelfReportModal, trackerEntries,
            trackerStubs, distanceTypeString, isDeviceConnected,
            isProgressTabFullyLoaded, selfReportDataModel
        )
    }

    // Groups
    if (v3Program.detail.currentGroup != null) {
        // Shows current team name
        CurrentTeamBanner(v3Program.detail.currentGroup!!)
        // Offered only to users already in a group, so it sits under the team banner.
        if (v3Program.teamAction == V3Program.TeamActionEnum.ChangeTeam) {
            ChangeTeamButton(v3Program, showTeamModal)
        }
    } else if ((v3Program.isGroupAdminOnlyInvite() ||
                v3Program.isGroupChallengeAndNoGroupsCreated()) && !v3Program.canCreateGroup() &&
        v3Program.detail.currentGroup == null
    ) {
        // Shown only to users with no group who cannot create one, while groups are invite-only or
        // none exist yet.
        GroupAdminInviteOnlyBanner()
    }

    // Self Report summary, if applicable.
    if (isSelfReport && selfReportDataModel != null) {
        SelfReportSubmissions(selfReportDataModel)
    }

    // Points and text for earned or lost currency and time remaining.
    Spacer(modifier = Modifier.height(30.dp))
    // The status is always passed as Current, whatever the program's own status. Null bottom and
    // points texts become empty, but null currency totals throw.
    PointsAndTimeRemaingingComponent(
        V3Program.StatusEnum.Current, v3Program.isPersonal, currencyName,
        hasStarted, hasEnded, v3Program.startDate, v3Program.endDate,
        v3Program.detail.statusTopText, v3Program.detail.statusBottomText ?: "",
        v3Program.pointsDisplayText ?: "", v3Program.totalPossibleCurrency!!,
        v3Program.currencyEarned!!
    )
}

// Renders the "not started" state of the challenge progress tab: a branded icon, the start
// countdown text, and the team or group banners.
@Composable
fun HasNotStartedComponent(
    description: String,
    currencyName: String,
    program: V3Program,
    showTeamModal: () -> Unit
) {
    // Read once so the ring stroke and the icon tint use the same brand color.
    val composeBrandingColor = ComposeBrandHelper.getComposeBrandingColor()
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top, // Align children to the top of the Column
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Join team sits above the icon, at the top of the column.
        if (program.teamAction == V3Program.TeamActionEnum.JoinTeam) {
            JoinTeamButton(program = program, showTeamModal = showTeamModal )
        }
        // The Box centers the 36dp icon inside the 60dp ring; the 6f stroke width is in pixels,
        // not dp.
        Box(
            modifier = Modifier.padding(8.dp),
            contentAlignment = Alignment.Center
        ) {

            // draw an outer border circle
            Canvas(modifier = Modifier.size(60.dp), onDraw = {
                drawCircle(color=composeBrandingColor, style = Stroke(width = 6f))
            })

            // add the hourglass icon
            Image(
                painter = painterResource(id = R.drawable.svg_hourglass),
                contentDescription = "Profile Image",
                modifier = Modifier
                    .size(36.dp), // default size,
                colorFilter = ColorFilter.tint(composeBrandingColor) // Apply the tint
            )
        }

        // setup the style for the text
        val textStyle = TextStyle(
            color = Color.Black,
            fontSize = 16.sp,
            fontFamily = FontFamily.SansSerif
        )

        // add the start date info text
        val startsInDaysStr = ChronoUnit.DAYS.between(LocalDate.now(), DateUtil2.toDateNonHRA(program.startDate))
        // DAYS.between counts whole days from today, so tomorrow gives 1 and the singular string.
        // Zero, or a negative count once the start date has passed, falls to the plural format
        // string.
        val startsInLabel = if (startsInDaysStr == 1L) {
            stringResource(id = R.string.challenge_starts_single_day)
        } else {
            stringResource(id = R.string.challenge_starts_multiple_days, startsInDaysStr)
        }
        Text(
            text = startsInLabel,
            modifier = Modifier.padding(top = 10.dp, bottom = 4.dp),
            style = textStyle)

        Spacer(modifier = Modifier.height(8.dp))


        // display the change team banner if they are assigned to a team, else display nothing unless they are in group challenge is admin needs to add them to a team
        if (program.detail.currentGroup != null) {
            CurrentTeamBanner(program.detail.currentGroup)
            // Change team is offered only to users who already have a group; otherwise this branch
            // is skipped.
            if (program.teamAction == V3Program.TeamActionEnum.ChangeTeam) {
                ChangeTeamButton(program = program, showTeamModal = showTeamModal)
            }
        }
        else if ((program.isGroupAdminOnlyInvite() || program.isGroupChallengeAndNoGroupsCreated()) && !program.canCreateGroup() && program.detail.currentGroup == null) {
            // Shown only with no current group, when invites are admin-only or no groups exist
            // yet, and the user cannot create a group themselves.
            GroupAdminInviteOnlyBanner()
        }

        // The bottom row is always shown, whatever the team state.
        HasNotStartedComponentBottomRow(program, currencyName)
    }
}

@Composable
fun CurrentTeamBanner(group: ProgramGroup) {

    val teamStr = stringResource(R.string.group_member_of_team)

    val text = buildAnnotatedString {

        append(teamStr)
        withStyle(SpanStyle(fontWeight = FontWeight.Medium)) {
            // The leading space separates the label from the name, and only the name gets the
            // medium weight.
            append(" ${group.name}")
        }
        append(".")
        // Without details the banner ends at the period, so the min/max line appears only when the
        // group has limits.
        if (group.details != null) {
            append("\r\n")
            // The builder lambda is inline, so reading a string resource here still happens inside
            // the composable.
            append(stringResource(R.string.team_min_max, group.details.min, group.details.max))
        }
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFECECEC))
            .padding(horizontal = 32.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(text = text, textAlign = TextAlign.Center, style = CommonTextStyles.small)
    }
}

@Composable
fun GroupAdminInviteOnlyBanner() {
    // Same grey background and padding as the current-team banner, so both look alike when shown.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFECECEC))
            .padding(horizontal = 32.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(R.string.group_admin_invite_only),
            textAlign = TextAlign.Center,
            style = CommonTextStyles.small
        )
    }
}

@Composable
fun ChangeTeamButton(program: V3Program, showTeamModal: () -> Unit) {

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        WhiteButtonBlueBorder(
            icon = null,
            text = stringResource(R.string.general_change_teams),
            enabled = true,
            onClick = {
                when(program.getTypeEnum()) {
                    V3Program.TypeEnum.Challenge_Fitness -> {
                        PendoHelper.trackEvent(PendoEvent.ChangeTeams_FitnessChallenge)
                    }
                    V3Program.TypeEnum.Challenge_Count -> {
                        PendoHelper.trackEvent(PendoEvent.ChangeTeams_CountChallenge)
                    }
                    else -> {}
                }

                showTeamModal()
            }
        )
    }
}

// Bottom row of the progress tab: the day count (or status text once the challenge
// has started) and, for non-personal challenges, the points or currency total.
@Composable
fun HasNotStartedComponentBottomRow(program: V3Program, currencyName: String){

    val brandingColor = ComposeBrandHelper.getComposeBrandingColor()

    val myStyle = TextStyle(
        color = Color.Black,
        fontSize = 24.sp,
        fontFamily = FontFamily.SansSerif
    )

    val myStyle2 = TextStyle(
        color = Color.Black,
        fontSize = 15.sp,
        fontFamily = FontFamily.SansSerif
    )

    Row(modifier = Modifier.padding(horizontal = 50.dp, vertical = 8.dp), verticalAlignment = Alignment.Top) {
        // This is the smaller caption under the number. It is lowercased even when it comes from
        // the status text.
        val topContent = (if (program.hasStarted()==false)
            stringResource(R.string.reminders_screen_days) else
            program.detail.statusBottomText).lowercase()
        // Before the start the big number is the challenge length in days. Afterwards both lines
        // come from the status texts.
        val bottomContent = if (program.hasStarted()==false) {
            val start = DateUtil2.toDateNonHRA(program.startDate)
            val end = DateUtil2.toDateNonHRA(program.endDate)
            // Whole days with the end date excluded, so a start and end ten days apart give 10. An
            // end before the start gives a negative count.
            ChronoUnit.DAYS.between(start, end).toString()
        } else
            program.detail.statusTopText

        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(imageVector = Icons.Outlined.Timer, contentDescription = "Timer",
                modifier = Modifier
                    .padding(end = 14.dp)
                    .size(34.dp),
                tint = brandingColor
            )
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = bottomContent, style = myStyle)
                Text(text = topContent, style = myStyle2)
            }
        }

        // Fractional totals are truncated toward zero, so 0.5 counts as zero and falls back to the
        // points text. The column is skipped only when both the total and the text are empty.
        if (program.totalPossibleCurrency.toFloat().toInt() != 0 || !program.pointsDisplayText.isNullOrEmpty()) {
            // Personal challenges never show the points or currency column, and so no divider
            // either.
            if (program.isPersonal == false) {

                var isTextShowing=false
                // A non-zero currency total takes priority over the points text.
                var content = if (program.totalPossibleCurrency.toFloat().toInt() != 0) {
                    program.totalPossibleCurrency.toFloat().toInt().toString().lowercase()
                } else {
                    // This marks the value as display text, so the currency label below is left
                    // off.
                    isTextShowing = true
                    if (program.pointsDisplayText != null) {
                        program.pointsDisplayText!!.lowercase()
                    } else { "" }
                }

                if(program.isPersonal == false) {
                    Divider(
                        modifier = Modifier
                            .padding(start = 24.dp, end = 24.dp)
                            .height(50.dp)
                            .width(1.dp),
                        color = colorResource(id = R.color.coaching_divider_color)
                    )

                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            imageVector = Icons.Outlined.AutoAwesome, contentDescription = "Points Icon",
                            modifier = Modifier
                                .padding(end = 14.dp)
                                .size(34.dp),
                            tint = brandingColor
                        )
                        Column(horizontalAlignment = Alignment.CenterHorizontally) {

                            Text(
                                text = content,
                                style = myStyle
                            )
                            if (!isTextShowing) { // numeric currency total gets the currency label
                                Text(text = currencyName, style = myStyle2)
                            }
                        }
                    }
                }

            }
        }
    }
}

// -------------------------------------------------------------------------- Challenge Detail Screen Components -------------------------------------------------------------------------------------------------------
@Composable
fun ProgressComponent(
    percentComplete: Int = 20,
    brandColor: Color = Color.Green,
    progressText: String? = null
) {
    // Clamps to 0..100 so the bar never draws past its track or backwards, e.g. 130 becomes 100
    // and -5 becomes 0.
    val validatedPercentComplete = max(0, min(100, percentComplete))
    // A caller's progressText replaces the default label entirely; the default label shows the
    // clamped value, not the raw input.
    val validatedProgressText = progressText ?: "$validatedPercentComplete ${stringResource(id = R.string.progress_complete)}"

    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        GradientProgressbar(validatedPercentComplete, brandColor)
        Text(
            text = validatedProgressText,
            modifier = Modifier.padding(10.dp),
            style = TextStyle(fontSize = 16.sp)
        )
    }
}

@Composable
fun GradientProgressbar(
    percentComplete: Int,
    brandColor: Color
) {
    val backgroundIndicatorColor = Color(0xFFDCDCDC)
    val startRadius = 50.dp
    val endRadius = 50.dp

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 50dp side padding leaves room for the round caps, which extend half the 85px stroke
        // (42.5px) beyond each line end.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = startRadius, end = endRadius),
            onDraw = {
                // Background line
                drawLine(
                    color = backgroundIndicatorColor,
                    start = Offset(0f, 85f),
                    end = Offset(size.width, 85f),
                    strokeWidth = 85f,
                    cap = StrokeCap.Round
                )

                // Progress line
                if (percentComplete > 0) {
                    // Width scales with the canvas, e.g. 40% of a 300px canvas gives 120px. This
                    // only runs above 0, because a zero-length round-capped line would still paint
                    // a brand-colored dot.
                    val progressWidth = (percentComplete / 100f) * size.width
                    drawLine(
                        color = brandColor,
                        start = Offset(0f, 85f),
                        end = Offset(progressWidth, 85f),
                        strokeWidth = 85f,
                        cap = StrokeCap.Round
                    )
                }
            }
        )
    }
}

/**
 * Stacks the status row above the message. isCompleted only affects the status row, so the message
 * depends only on type, submission and grace period.
 */
@Composable
fun ChallengeEndComponent(
    typeEnum: V3Program.TypeEnum,
    isSubmissionNeeded: Boolean,
    isCompleted: Boolean,
    showGracePeriodMessage: Boolean
) {
    Column(
        modifier = Modifier.padding(vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //status
        ChallengeEndStatus(typeEnum, isSubmissionNeeded, isCompleted, showGracePeriodMessage)
        //message
        ChallengeEndMessage(typeEnum, isSubmissionNeeded, showGracePeriodMessage)
    }
}

@Composable
fun ChallengeEndStatus(
    typeEnum: V3Program.TypeEnum,
    isSubmissionNeeded: Boolean,
    isCompleted: Boolean,
    showGracePeriodMessage: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Null and empty are the "draw nothing" markers that the checks below test for.
        var icon: ImageVector? = null
        var text = ""
        //icon
        if (typeEnum == V3Program.TypeEnum.Challenge_SelfReport) {  // self report

            // Self-report challenges ignore isCompleted. With no submission needed they get no
            // icon and no text, so this row renders empty.
            if (isSubmissionNeeded) {

                icon =
                    if (showGracePeriodMessage) Icons.Outlined.RunningWithErrors else Icons.Outlined.Unpublished

            }
        } else {
            // Other challenge types always get an icon and a text, so this row is never empty for
            // them.
            icon = if (isCompleted) Icons.Outlined.Verified else Icons.Outlined.RunningWithErrors
        }
        //text
        if (typeEnum == V3Program.TypeEnum.Challenge_SelfReport) {  // self report
            text =
                if (isSubmissionNeeded) stringResource(R.string.challenge_has_ended) else ""
        } else {
            text =
                if (isCompleted) stringResource(R.string.challenge_completed) else stringResource(R.string.challenge_has_ended)
        }
        icon?.let {
            Icon(
                imageVector = it,
                contentDescription = "Challenge Ended Not Completed Icon",
                modifier = Modifier.size(48.dp),
                tint = ComposeBrandHelper.composeBrandingColor
            )
        }
        // An empty string means no text was chosen. Skipping it avoids a padded blank Text next to
        // the icon.
        if (text.isNotEmpty()) {
            val textStyle = TextStyle(
                color = Color.Black,
                fontSize = 18.sp,
                fontFamily = FontFamily.SansSerif
            )
            Text(
                text = text,
                modifier = Modifier.padding(start = 20.dp),
                style = textStyle
            )
        }

    }
}

@Composable
fun ChallengeEndMessage(
    typeEnum: V3Program.TypeEnum,
    isSubmissionNeeded: Boolean,
    showGracePeriodMessage: Boolean
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 20.dp)
            .background(Color(0xFFD9D9D9)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val message = when (typeEnum) {
            // Self-report challenges get the grace-period notice only when a submission is still
            // needed; otherwise they get no message.
            V3Program.TypeEnum.Challenge_SelfReport -> {
                if (isSubmissionNeeded && showGracePeriodMessage) {
                    stringResource(R.string.challenge_end_within_grace_period)
                } else ""
            }

            else -> {
                // Every other type always shows one of the two grace-period messages.
                if (showGracePeriodMessage) stringResource(R.string.challenge_end_within_grace_period)
                else stringResource(R.string.challenge_end_grace_period_over)
            }
        }

        // For a self-report challenge outside the grace-period case the message is empty, so no
        // Text is drawn, but the padded Row still leaves 40dp of vertical space.
        if (message.isNotEmpty()) {
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 50.dp, vertical = 15.dp),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 14.sp,
                    fontFamily = FontFamily.SansSerif
                )
            )
        }
    }
}



@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FitnessGroupProgressBars(
    groupProgress: v3ChallengeProgress?,
    personalProgress: v3ChallengeProgress?
) {
    // Two pages: group progress, then personal progress
    val pagerState = rememberPagerState(initialPage = 0) { 2 }
    HorizontalPager(
        state = pagerState,
        contentPadding = PaddingValues(end = 30.dp),
        pageSpacing = 10.dp,
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, bottom = 20.dp)
    ) { page ->
        when (page) {
            0 -> {
                ProgressBarCard(
                    (groupProgress?.percent?.toInt() ?: 0),
                    groupProgress?.display,
                    true
                )
            }

            1 -> {
                ProgressBarCard(
                    (personalProgress?.percent?.toInt() ?: 0),
                    personalProgress?.display,
                    false
                )
            }
        }
    }
}

/**
 * Card showing one progress value. isGroupProgress switches the icon, the title and the
 * hourly-update note together. percentComplete and progressText go to ProgressComponent unchanged.
 */
@Composable
fun ProgressBarCard(
    percentComplete: Int,
    progressText: String?,
    isGroupProgress: Boolean
) {
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(1.dp, color = CommonColors.tertiaryGray),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only top padding here; the card's bottom spacing comes from the footer Text.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = if (isGroupProgress) Icons.Outlined.Groups else Icons.Outlined.AccountCircle,
                    contentDescription = "Progress Icon",
                    modifier = Modifier.size(40.dp),
                    tint = ComposeBrandHelper.getComposeBrandingColor()
                )

                Text(
                    if (isGroupProgress) {
                        stringResource(R.string.team_progress_title)
                    } else {
                        stringResource(R.string.pager_view_challenge_chart_your_progress)
                    },
                    modifier = Modifier.padding(start = 10.dp),
                    color = Color.Black,
                    fontWeight = FontWeight.W500,
                    style = CommonTextStyles.medium,
                )
            }

            // Uses the same branding color as the header icon, so the bar and the icon match.
            ProgressComponent(
                percentComplete,
                ComposeBrandHelper.getComposeBrandingColor(),
                progressText
            )

            // This Text is composed in both modes, with an empty string when not group progress,
            // so its end and bottom padding always apply and close off the card.
            Text(
                if (isGroupProgress) stringResource(R.string.group_progress_updated_hourly) else "",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 10.dp, bottom = 10.dp),
                color = Color.Black,
                textAlign = TextAlign.End,
                style = CommonTextStyles.verySmall,
            )
        }
    }
}

/**
 * Both previews pass positional arguments and differ only in the last boolean, so each shows one
 * state of ChallengeEndComponent.
 */
@Preview
@Composable
fun ChallengeEndNotCompletedWithinGracePeriodPreview() {
    ChallengeEndComponent(
        V3Program.TypeEnum.Challenge_YesNo,
        false,
        false,
        true
    )
}

@Preview
@Composable
fun ChallengeEndNotCompletedGracePeriodOverPreview() {
    // Same arguments as the preview above except the last, which is false here.
    ChallengeEndComponent(
        V3Program.TypeEnum.Challenge_YesNo,
        false,
        false,
        false
    )
}

@Composable
fun ChallengeEndCompletedWithinGracePeriodPreview() {
    ChallengeEndComponent(
        V3Program.TypeEnum.Challenge_YesNo,
        false,
        true,
        true
    )
}

@Composable
fun ChallengeEndCompletedGracePeriodOverPreview() {
    // Identical to the grace-period preview above except the last argument, false instead of true.
    ChallengeEndComponent(
        V3Program.TypeEnum.Challenge_YesNo,
        false,
        true,
        false
    )
}
