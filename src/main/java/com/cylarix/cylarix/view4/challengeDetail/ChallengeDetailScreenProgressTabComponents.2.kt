package com.cylarix.cylarix.view4.challengeDetail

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
import androidx.compose.runtime.Composable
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
            GenericLoadingComponent()
        }
    }
}
