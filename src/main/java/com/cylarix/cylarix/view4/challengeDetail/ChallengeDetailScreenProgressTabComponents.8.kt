package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.network1.getTrackerEntries.TrackerEntry
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.Tracker
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.NewTrackingComponent
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.TrackingHistorySection
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.QuickTrackerHelper
import com.cylarix.cylarix.view4.selfReport.SelfReportDataModel

// Lays out the progress, team, tracking and self-report sections of the progress tab
// for a challenge that has started.
@Composable
fun HasStartedComponent(
    percentComplete: Int, hasStarted: Boolean, hasEnded: Boolean, isNoGoal: Boolean,
    showGracePeriodMessage: Boolean, v3Program: V3Program, currencyName: String = "Points",
    tracker: Tracker?, quickTrackHelper: QuickTrackerHelper, isCoachOnly: Boolean,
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
            val tracker1 =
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
                isCoachOnly, true, tracker1, false,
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
            val tracker1 =
                trackerStubs.firstOrNull { it.trackerId == tracker.data.trackerId }
                    ?: TrackerStub(
                        tracker.data.trackerId,
                        tracker.data.trackerName, tracker.data.trackerType,
                        tracker.data.trackerIcon, ""
                    )
            TrackingHistorySection(
                v3Program.startDate, isCoachOnly, true, tracker1, false,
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
