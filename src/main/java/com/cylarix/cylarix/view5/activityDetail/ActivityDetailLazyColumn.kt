/*
 * Builds the scrollable content of the activity detail screen as a function over LazyListScope, so
 * an instance can be passed wherever lazy-list content is expected. It emits, in order, the image
 * section, the summary section, a sticky tab header and one item holding the selected tab. The
 * shared MutableState<Boolean> decides which tab shows: the header reads it and reports taps
 * through the toggle callback, while the last item animates between ProgressTab (true) and
 * DetailTab (false). All data comes from one ActivityDetailUIMainState, and every user action is
 * forwarded through the constructor's callbacks.
 */
package com.cylarix.cylarix.view5.activityDetail

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.cylarix.cylarix.network3.ActivityStatusEnum
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState
import com.cylarix.cylarix.view5.challengeTiles.ChallengeCardFormatEnum
import com.cylarix.cylarix.view5.challengeTiles.ChallengeCardImageAndOverlay

/**
 * LazyColumn content of the activity detail screen: the top sections, the sticky tab header
 * and the progress/detail tab that slides in when the selected tab changes.
 */
internal class ActivityDetailLazyColumn(
    private val uiState: ActivityDetailUIMainState,

    private val toggleProgressTabSelected: () -> Unit,
    private val progressTabSelectedDelegate: MutableState<Boolean>,

    private val onUniversityButtonClicked: () -> Unit,
    private val onHealthScreeningClick: () -> Unit,
    private val bottomSheetState: ActivityDetailUIBottomSheetState,
    private val showBottomTrackerSheet: (date: CalendarUiState.Date) -> Unit,
    private val showBottomTrackerSheetFromButton: () -> Unit,

    private val joinChallenge: () -> Unit,
    private val acceptPeer2Peer: () -> Unit,
    private val declinePeer2Peer: () -> Unit,

    private val joinEvent: () -> Unit,

    private val showChallengeAlternativeFromButton: () -> Unit,
    private val quitChallenge: () -> Unit,

    private val closeActivity: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * with(scope) makes the LazyListScope the receiver, so item and stickyHeader can be called
     * directly. The order of the calls below is the order of rows on screen.
     */
    override fun invoke(scope: LazyListScope) = with(scope) {
        item {
            ActivityDetailTopSection(uiState)
        }

        item {
            ActivityDetailSecondSection(uiState)
        }

        // stickyHeader keeps the tabs pinned at the top once the two items above scroll away, so
        // the tab switch stays reachable while scrolling through a long tab.
        stickyHeader {
            ActivityDetailStickyHeader(
                toggleProgressTabSelected = toggleProgressTabSelected,
                tabSelection = progressTabSelectedDelegate,
            )
        }

        // The whole selected tab is a single lazy item. AnimatedContent keys on the Boolean and
        // runs the transition below whenever the value flips.
        item {
            AnimatedContent(
                targetState = progressTabSelectedDelegate.value,
                transitionSpec = {
                    if (progressTabSelectedDelegate.value) {
                        // When switching to the progress tab, the new content enters from the
                        // left, starting at offset -width (for example -400 px for a 400 px wide
                        // item), while the detail tab leaves to the right. The spec reads the
                        // state itself, which already holds the new target when the transition
                        // starts.
                        slideInHorizontally { width -> -width } with
                                slideOutHorizontally { width -> width }
                    } else {
                        // Switching back to details mirrors this: the details enter from the right
                        // and the progress tab leaves to the left.
                        slideInHorizontally { width -> width } with
                                slideOutHorizontally { width -> -width }
                    }
                }
            )
            { targetState ->
                if (targetState) {
                    // Arguments up to bottomSheetState are positional, so their order must match
                    // ProgressTab's parameter list. The first argument is true for every status
                    // except future.
                    ProgressTab(
                        uiState.status != ActivityStatusEnum.future,
                        uiState.isComplete,
                        uiState.showLeaderboard,
                        uiState.showRewards,
                        uiState.isParticipantScheduling,
                        uiState.showManageUpcomingSessions,
                        uiState.challengeStartDateLocalDate,
                        uiState.challengeEndDateLocalDate,
                        uiState.activitySubType,
                        uiState.yesNoTrackerEntries,
                        uiState.countTrackerEntries,
                        uiState.fitnessTrackerEntries,
                        uiState.activityId,
                        uiState.startDate,
                        uiState.endDate,
                        uiState.description,
                        uiState.activityRewards,
                        uiState.action,
                        uiState.actionText,
                        uiState.isGracePeriod,
                        uiState.isCoachManaged,
                        uiState.isAuto,
                        uiState.progressPercent,
                        uiState.progressDisplay,
                        uiState.universityAction,
                        onUniversityButtonClicked,
                        uiState.selfReportSubmission,
                        uiState.getDataAndShowCalendar,
                        onHealthScreeningClick,
                        uiState.hideProgressBar,
                        uiState.isShowActionMessage,
                        uiState.actionMessage,
                        bottomSheetState = bottomSheetState,
                        showBottomTrackerSheet = showBottomTrackerSheet,
                        showBottomTrackerSheetFromButton = showBottomTrackerSheetFromButton,
                        joinChallenge = joinChallenge,
                        acceptPeer2Peer = acceptPeer2Peer,
                        declinePeer2Peer = declinePeer2Peer,
                        joinEvent = joinEvent,
                        showChallengeAlternativeFromButton = showChallengeAlternativeFromButton
                    )
                } else {
                    // DetailTab is also called positionally, so any change to its parameter order
                    // must be mirrored here. quitChallenge and closeActivity are the only
                    // callbacks it receives.
                    DetailTab(
                        uiState.description,
                        uiState.showPeerToPeer,
                        uiState.showMessageBoard,
                        uiState.showChallengeDocuments,
                        uiState.showFaqs,
                        uiState.showReminders,
                        uiState.preventUserFromQuiting,
                        uiState.Url,
                        uiState.thumbnail,
                        uiState.downloads,
                        uiState.faqQuestions,
                        uiState.activityId,
                        uiState.trackerId,
                        quitChallenge,
                        closeActivity,
                        uiState.action,
                        uiState.startDate,
                        uiState.endDate
                    )
                }
            }
        }
    }
}

/**
 * The activity image in the detail format, with the status overlay and chips the view model set.
 */
@Composable
private fun ActivityDetailTopSection(uiState: ActivityDetailUIMainState) {
    // Uses the detail format with progressMessageText fixed to null, so no progress message shows
    // over the image. The overlays and labels pass through unchanged from uiState.
    ChallengeCardImageAndOverlay(
        format = ChallengeCardFormatEnum.Detail,
        image = uiState.image,
        showOverlay = uiState.showOverlay,
        labels = uiState.labels,
        progressMessageText = null,
        overlayTopText = uiState.overlayTopText,
        overlayBottomText = uiState.overlayBottomText,
        showSuccessOverlay = uiState.showSuccessOverlay,
        showEndedOverlay = uiState.showEndedOverlay
    )
}

/**
 * Date, points, title and short description, between the image and the tabs.
 */
@Composable
private fun ActivityDetailSecondSection(uiState: ActivityDetailUIMainState) {
    // Maps state fields onto named parameters. Title comes from uiState.name and completeDate from
    // completedDate, so renaming either state field must be followed here.
    ActivityDetailAboveTabComponent(
        status = uiState.status,
        totalPoints = uiState.totalPoints,
        earnedPoints = uiState.earnedPoints,
        title = uiState.name,
        shortDescription = uiState.shortDescription,
        startDate = uiState.startDate,
        endDate = uiState.endDate,
        completeDate = uiState.completedDate
    )
}

/**
 * Adapts the shared tab state to Tabs. It only reads the current value; any change of selection
 * goes through the toggle callback and is never written here.
 */
@Composable
private fun ActivityDetailStickyHeader(
    toggleProgressTabSelected: () -> Unit,
    tabSelection: MutableState<Boolean>,
) {
    Tabs(tabSelection.value, toggleProgressTabSelected)
}
