/*
 * Shows the activity detail screen in Compose, with a loading animation until the UI state is
 * initialized and then a modal bottom sheet over the main screen. ChallengeDetailScreenWithModal
 * reads state from ActivityDetailViewModel and owns the sheet state. It builds callbacks that
 * prime TrackerBottomSheetViewModel, tell the detail view model which sheet content to show, and
 * then launch the sheet animation in a coroutine. Those callbacks go down through
 * ActivityDetailScreen into the lazy column builder. ActivityDetailScreen turns a pending snackbar
 * message into a visible snackbar and holds the progress tab toggle.
 */
package com.cylarix.cylarix.view5.activityDetail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.application.CylaRixApplication
import com.cylarix.cylarix.view1.university.CourseActivity
import com.cylarix.cylarix.view4.GenericSnackBar
import com.cylarix.cylarix.view4.challengeDescription.LoadingAnimation
import com.cylarix.cylarix.view4.university.UniversityScreenFromChallengeActivity
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.BottomSheetComponent
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.TrackerBottomSheetViewModel
import com.cylarix.cylarix.view5.activityDetail.trackerCalendar.data.CalendarUiState
import com.cylarix.cylarix.view5.redesign.ScreenHeader
import java.time.LocalDate
import kotlinx.coroutines.launch
import sdk.pendo.io.pendoStateModifier
import timber.log.Timber
import com.cylarix.cylarix.view5.activityDetail.showBottomTrackerSheet as showChallengeDetailBottomSheet
import com.cylarix.cylarix.view5.activityDetail.showSnackBar as showActivityDetailSnackBar

/**
 * Returns dates from only the first non-empty tracker list, checked in the order yes/no, count,
 * fitness. With 2 yes/no entries and 5 count entries, the result holds just the 2 yes/no dates. If
 * every list is null or empty it returns a new empty list.
 */
fun getTrackedDates(uiState: ActivityDetailUIMainState): ArrayList<LocalDate> {
    if (!uiState.yesNoTrackerEntries.isNullOrEmpty()) {
        return ArrayList(uiState.yesNoTrackerEntries.map { it.date })
    }

    if (!uiState.countTrackerEntries.isNullOrEmpty()) {
        return ArrayList(uiState.countTrackerEntries.map { it.date })
    }

    if (!uiState.fitnessTrackerEntries.isNullOrEmpty()) {
        return ArrayList(uiState.fitnessTrackerEntries.map { it.date })
    }

    return arrayListOf()
}

/**
 * Hosts the detail screen inside a ModalBottomSheetLayout and wires view model actions into plain
 * lambdas, so the screen below never touches either view model.
 */
@Composable
fun ChallengeDetailScreenWithModal(
    viewModel: ActivityDetailViewModel,
    trackerBottomSheetViewModel: TrackerBottomSheetViewModel,
    closeActivity: () -> Unit
) {
    val scope = rememberCoroutineScope()

    val uiState = viewModel.uiState
    val uiBottomSheetState = viewModel.uiBottomSheetState
    val context = LocalContext.current

    val joinChallenge = viewModel::join

    // The sheet starts hidden, and because half-expanded is skipped it moves only between hidden
    // and fully expanded.
    val activityDetailBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = AcceptAllSheetValues,
        skipHalfExpanded = true
    )

    // Enabled only while the sheet is visible, so Back hides the sheet; once it is hidden, Back
    // falls through to the default handling.
    BackHandler(activityDetailBottomSheetState.isVisible) {
        scope.launch { hideBottomSheet(activityDetailBottomSheetState) }
    }

    // The effect exists only while the sheet is not Hidden and is keyed on Unit, so it is not
    // restarted while the sheet stays open. When the sheet returns to Hidden, this branch leaves
    // composition and the effect's dispose step runs.
    if (activityDetailBottomSheetState.currentValue != ModalBottomSheetValue.Hidden) {
        DisposableEffect(Unit) {
            TrackerSheetDisposeEffect(viewModel, trackerBottomSheetViewModel)
        }
    }

    // Opens the tracker sheet for a date picked on the calendar. The tracker view model is
    // initialized only when activityId is non-null, but the detail view model is still switched to
    // the tracker sheet and the sheet is still opened either way. Initialization comes before both
    // steps.
    val showBottomTrackerSheet: (CalendarUiState.Date) -> Unit = {
        if (viewModel.uiState.activityId != null) {
            trackerBottomSheetViewModel.initialize(TrackerBottomSheetViewModel.TrackerBottomSheetSource.TrackButton,
                uiState.activityId!!,
                uiState.yesNoTrackerEntries,
                uiState.countTrackerEntries,
                uiState.fitnessTrackerEntries,
                uiState.simpleFitnessTrackerOptions,
                uiState.challengeStartDateLocalDate,
                it,
                uiState.unitName,
                uiState.isCoachManaged,
                uiState.isAuto,
                uiState.isMultiTracker,
                uiState.activitySubType)
        }

        viewModel.showBottomTrackerSheet(it)
        scope.launch { showChallengeDetailBottomSheet(activityDetailBottomSheetState) }
    }

    // * Gets the start date then opens the tracker bottom sheet
    val showBottomTrackerSheetFromButton: () -> Unit = {
        val startDate = ActionButtonHelper.getStartDate(getTrackedDates(uiState),
            uiState.challengeStartDateLocalDate!!,
            uiState.challengeEndDateLocalDate!!)

        if (viewModel.uiState.activityId != null) {
            // Same flow as the calendar path, except the date comes from
            // ActionButtonHelper.getStartDate, fed with the tracked dates and the challenge
            // bounds. Both challenge dates are force-unwrapped, so a null start or end date throws
            // before the sheet opens.
            trackerBottomSheetViewModel.initialize(TrackerBottomSheetViewModel.TrackerBottomSheetSource.TrackButton,
                uiState.activityId!!,
                uiState.yesNoTrackerEntries,
                uiState.countTrackerEntries,
                uiState.fitnessTrackerEntries,
                uiState.simpleFitnessTrackerOptions,
                uiState.challengeStartDateLocalDate,
                startDate,
                uiState.unitName,
                uiState.isCoachManaged,
                uiState.isAuto,
                uiState.isMultiTracker,
                uiState.activitySubType)
        }

        viewModel.showBottomTrackerSheet(startDate)
        scope.launch { showChallengeDetailBottomSheet(activityDetailBottomSheetState) }
    }

    // Swaps the sheet content to the alternative view and opens it, with no tracker
    // initialization.
    val showChallengeAlternativeFromButton: () -> Unit = {
        viewModel.showChallengeAlternativeBottomSheet()

        scope.launch { showChallengeDetailBottomSheet(activityDetailBottomSheetState) }
    }

    // Hiding animates the sheet, so the suspending helper runs in the composition scope. The
    // Boolean is passed through to that helper unchanged.
    val hideBottomTrackerSheet: (Boolean) -> Unit = {
        scope.launch {
            hideBottomTrackerSheet(it, viewModel, activityDetailBottomSheetState)
        }
    }

    // Does nothing when universityAction is null. If openMulti is set, it opens the university
    // screen with the challenge name as its target. Otherwise it starts CourseActivity once for
    // each course whose id equals courseId, so no match opens nothing and duplicate ids open
    // several activities.
    val onUniversityButtonClicked: () -> Unit = {
        if (uiState.universityAction != null) {
            val universityAction = uiState.universityAction!!
            if (universityAction.openMulti) {
                val intent = Bundle().let {
                    it.putString("EXTRA_UNIVERSITY_TARGET", uiState.name)

                    // The intent is built with the application context, but it is started through
                    // the composable's LocalContext.
                    Intent(CylaRixApplication.applicationContext,
                        UniversityScreenFromChallengeActivity::class.java).also { intent ->
                        intent.putExtras(it)
                    }
                }
                context.startActivity(intent)
            } else {
                universityAction.courses.forEach { course ->
                    if (course.courseId == universityAction.courseId) {
                        val bundle = Bundle()
                        bundle.putString("EXTRA_CURRICULUM_ID", course.curriculumId)
                        bundle.putString("EXTRA_COURSE_ID", course.courseId)

                        val intent = Intent(context, CourseActivity::class.java).apply {
                            putExtras(bundle)
                        }

                        context.startActivity(intent)
                    }
                }
            }
        }
    }

    val openHealthScreenLinkWebPage: () -> Unit = {
        try {
            if (!uiState.biometricSchedule.isNullOrEmpty()) {
                var url = uiState.biometricSchedule!!
                if (!(url.startsWith("http://") || url.startsWith("https://"))) {
                    url = "https://$url"
                }
                val webpage: Uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, webpage)
                context.startActivity(intent)
            }
        } catch (ex: Exception) {
            Timber.d("Error opening up health screening link")
        }
    }

    // Neither the sheet nor the screen is composed until the view model marks the state
    // initialized.
    if (!uiState.initialized) {
        LoadingAnimation()
    } else {
        val shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp
        )

        // The sheet content and the main screen get the same uiState. The view model is reached
        // only through small wrapper actions such as SnackBarMessageHandler and QuitAction.
        ModalBottomSheetLayout(
            modifier = Modifier.pendoStateModifier(activityDetailBottomSheetState),
            sheetContent = {

                BottomSheetComponent(
                    activityDetailBottomSheetState,
                    uiState,
                    uiBottomSheetState,
                    trackerBottomSheetViewModel,
                    hideBottomTrackerSheet,
                    SnackBarMessageHandler(viewModel),
                    AlternativeAnswerSubmitter(viewModel)
                )
            },
            sheetState = activityDetailBottomSheetState,
            content = {
                ActivityDetailScreen(
                    uiState,
                    uiBottomSheetState,
                    closeActivity,
                    joinChallenge,
                    QuitAction(viewModel),
                    showBottomTrackerSheet,
                    showBottomTrackerSheetFromButton,
                    onUniversityButtonClicked,
                    ClearSnackBarMessageAction(viewModel),
                    openHealthScreenLinkWebPage,
                    AcceptPeer2PeerAction(viewModel),
                    DeclinePeer2PeerAction(viewModel),
                    JoinEventAction(viewModel),
                    showChallengeAlternativeFromButton)
            },
            sheetShape = shape
        )
    }
}

/**
 * Lays out the header and the scrolling detail content. All behavior arrives as callbacks, and the
 * only state held here is the snackbar host and the tab selection.
 */
@Composable
fun ActivityDetailScreen(
    uiState: ActivityDetailUIMainState,
    bottomSheetState: ActivityDetailUIBottomSheetState,
    closeActivity: () -> Unit,
    joinChallenge: () -> Unit,
    quitChallenge: () -> Unit,
    showBottomTrackerSheet: (CalendarUiState.Date) -> Unit,
    showBottomTrackerSheetFromButton: () -> Unit,
    onUniversityButtonClicked: () -> Unit,
    clearSnackBarMessage: () -> Unit,
    onHealthScreeningClick: () -> Unit,
    acceptPeer2Peer: () -> Unit,
    declinePeer2Peer: () -> Unit,
    joinEvent: () -> Unit,
    showChallengeAlternativeFromButton: () -> Unit
) {
    val snackBarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()

    val showSnackBar: (String) -> Unit = {
        scope.launch { showActivityDetailSnackBar(snackBarHostState, it) }
    }

    // Re-runs whenever the message changes. showSnackBar starts its own coroutine, so
    // clearSnackBarMessage is called right after the snackbar is launched rather than after it is
    // dismissed.
    LaunchedEffect(uiState.snackBarMessage) {
        if (!uiState.snackBarMessage.isNullOrEmpty()) {
            showSnackBar(uiState.snackBarMessage!!)

            clearSnackBarMessage()
        }
    }

    // Remembered per composition and starts on the progress tab. The lazy column receives both the
    // state and the toggle that flips it.
    val progressTabSelected = remember { mutableStateOf(true) }

    val toggleProgressTabSelected: () -> Unit = {
        progressTabSelected.value = !progressTabSelected.value
    }

    // innerPadding is applied after the white background, so the background fills the whole box
    // while the content is inset from the scaffold's reserved areas.
    Scaffold(
        snackbarHost = { GenericSnackBar(snackBarHostState)  }
    ) { innerPadding ->

        Box(
            Modifier
                .fillMaxSize()
                .background(Color.White)
                .padding(innerPadding),
            Alignment.TopStart
        ) {

            Column(
                Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                ScreenHeader(
                    title = uiState.name,
                    closeActivity,
                )

                // ActivityDetailLazyColumn builds the list content from the state and callbacks,
                // and it is passed as the LazyColumn content block.
                LazyColumn(content = ActivityDetailLazyColumn(
                        uiState,
                        toggleProgressTabSelected,
                        progressTabSelected,
                        onUniversityButtonClicked,
                        onHealthScreeningClick,
                        bottomSheetState,
                        showBottomTrackerSheet,
                        showBottomTrackerSheetFromButton,
                        joinChallenge,
                        acceptPeer2Peer,
                        declinePeer2Peer,
                        joinEvent,
                        showChallengeAlternativeFromButton,
                        quitChallenge,
                        closeActivity))
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun TabPreview() {
    // Preview of Tabs with the first argument set to true and a no-op callback.
    Tabs(true, {})
}
