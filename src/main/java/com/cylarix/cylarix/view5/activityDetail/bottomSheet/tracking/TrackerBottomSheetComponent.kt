/*
 * Renders the body of an activity's tracker bottom sheet. It picks a fixed height and an entry
 * editor from the activity subtype, reads what to show from the view model's uiState, and forwards
 * every user action to that view model as a callback. The only state held here is a flag that
 * makes the tracking animation play. The YesNo and Count editors set the flag when they create an
 * entry, and any day change or dismissal clears it, so the animation does not carry over to
 * another day or a reopened sheet.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cylarix.cylarix.network3.ActivitySubType
import com.cylarix.cylarix.network3.Downloads
import com.cylarix.cylarix.network3.SelfReportSubmission
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.selfReport.SelfReportBottomSheetContent
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.fitness.TrackerModalComponentFitnessEntry
import com.cylarix.cylarix.view5.redesign.GenericErrorMessage

import timber.log.Timber

/**
 * The opt-in is needed because ModalBottomSheetState is part of the experimental Material API. The
 * state is handed down to the entry editors rather than controlled here.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TrackerBottomSheetComponent(
    bottomSheetState: ModalBottomSheetState,
    activitySubType: ActivitySubType,
    submission: SelfReportSubmission?,
    downloads: Downloads?,
    trackerBottomSheetViewModel: TrackerBottomSheetViewModel,
    hideBottomTrackerSheet: (isRefreshing: Boolean) -> Unit,
    displaySnackBarMessage: (message: String) -> Unit
) {
    // Read here only to choose between the error message and the editors. The editors and the
    // self-report content re-read uiState from the view model themselves.
    val uiState = trackerBottomSheetViewModel.uiState
    // Set when a new entry is created; cleared on day navigation or dismissal
    val playTrackAnimation = remember { mutableStateOf(false) }

    // Because this is a when expression over the enum, it must list every subtype, so a new
    // subtype will not compile until it is given a height. Fitness and SelfReport get the most
    // room (400), Count 360, YesNo 260, and every other subtype 320.
    val componentHeight = when (activitySubType) {
        ActivitySubType.YesNo -> 260
        ActivitySubType.Count -> 360
        ActivitySubType.Fitness -> 400
        ActivitySubType.Measurement -> 320
        ActivitySubType.Weight -> 320
        ActivitySubType.HealthRiskAssessment -> 320
        ActivitySubType.University -> 320
        ActivitySubType.SelfReport -> 400
        ActivitySubType.HealthScreening -> 320
        ActivitySubType.Tracking -> 320
        ActivitySubType.Scheduled -> 320
        ActivitySubType.Other -> 320
    }

    // Padding comes before height in the chain, so the height applies to the space inside the
    // padding. For Count this gives 360 dp of content plus 22 dp above and below, 404 dp in all.
    Column(
        modifier = Modifier
            .padding(horizontal = 8.dp, vertical = 22.dp)
            .height(componentHeight.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {

        // Without a current date no editor has a day to show, so the generic error replaces all
        // content, including the self-report form.
        if (uiState.currentDate == null) {
            GenericErrorMessage()
        } else {

            // This inner column stacks the editor from the top, while the outer column centres it
            // vertically within the fixed height.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Each branch wires the same view model to a different editor. Only the callbacks
                // an editor uses are passed, and every action goes through the view model, so the
                // editors hold no tracker data of their own.
                when (activitySubType) {
                    // The create callback sets the animation flag before it asks the view model to
                    // store the entry, so the editor already sees the flag as true when the new
                    // entry appears. Updating or deleting an entry leaves the flag as it is.
                    ActivitySubType.YesNo -> {
                        // Both day-navigation callbacks clear the flag before they move the date.
                        // Without this, the animation for an entry made on one day would replay on
                        // the next.
                        TrackerModalComponentYesNoEntry(
                            bottomSheetState = bottomSheetState,
                            playTrackAnimation = playTrackAnimation.value,
                            onPreviousDayPressed = { playTrackAnimation.value = false ; trackerBottomSheetViewModel.onPreviousDayPressed() },
                            onNextDayPressed = { playTrackAnimation.value = false ; trackerBottomSheetViewModel.onNextDayPressed() },
                            trackerBottomSheetState = trackerBottomSheetViewModel.uiState,
                            deleteTrackerEntry = { id -> trackerBottomSheetViewModel.deleteTrackerEntry(id) },
                            createTrackerEntry = { dateTime, yesNoValue ->
                                Timber.d("Setting playTrackAnimation to true")
                                playTrackAnimation.value = true
                                trackerBottomSheetViewModel.createYesNoTrackerEntry(
                                    dateTime,
                                    yesNoValue
                                )
                            },
                            updateYesNoTrackerEntry = { tracker, yesNoValue ->
                                trackerBottomSheetViewModel.updateYesNoTrackerEntry(
                                    tracker,
                                    yesNoValue
                                )
                            },
                            onDismissBottomSheet = { playTrackAnimation.value = false ; trackerBottomSheetViewModel.resetFitnessScreen() }
                        )
                    }
                    // Same wiring as YesNo, but the value is a count. It is passed by name, as
                    // entryDate and value, to the view model's count methods.
                    ActivitySubType.Count -> {
                        // Dismissing this editor calls the same view model reset as the other
                        // editors and also clears the animation flag.
                        TrackerModalComponentCountEntry(
                            bottomSheetState = bottomSheetState,
                            playTrackAnimation = playTrackAnimation.value,
                            onPreviousDayPressed = { playTrackAnimation.value = false ; trackerBottomSheetViewModel.onPreviousDayPressed() },
                            onNextDayPressed = { playTrackAnimation.value = false ; trackerBottomSheetViewModel.onNextDayPressed() },
                            trackerBottomSheetState = trackerBottomSheetViewModel.uiState,
                            deleteTrackerEntry = { id -> trackerBottomSheetViewModel.deleteTrackerEntry(id) },
                            createTrackerEntry = { dateTime, countValue ->
                                Timber.d("Setting playTrackAnimation to true")
                                playTrackAnimation.value = true
                                trackerBottomSheetViewModel.createCountTrackerEntry(
                                    entryDate = dateTime,
                                    value = countValue
                                )
                            },
                            updateCountTrackerEntry = { tracker, entryCount ->
                                trackerBottomSheetViewModel.updateCountTrackerEntry(
                                    simpleTrackerEntry = tracker,
                                    value = entryCount
                                )
                            },
                            onDismissBottomSheet = { playTrackAnimation.value = false ; trackerBottomSheetViewModel.resetFitnessScreen() }
                        )
                    }
                    // Unlike YesNo and Count, creating a fitness entry here does not set the
                    // animation flag. The flag is only cleared, on day navigation or dismissal.
                    ActivitySubType.Fitness -> {
                        // The fitness flow has more steps than the others. clickNewEntry and
                        // clickEditFitnessEntry tell the view model which entry is being worked
                        // on, selectTracker records the chosen activity, and selectedTracker is
                        // passed as a lambda so the editor reads the current selection each time
                        // it calls it.
                        TrackerModalComponentFitnessEntry(
                            bottomSheetState = bottomSheetState,
                            playTrackAnimation = playTrackAnimation.value,
                            onPreviousDayPressed = { playTrackAnimation.value = false ;trackerBottomSheetViewModel.onPreviousDayPressed() },
                            onNextDayPressed = { playTrackAnimation.value = false ;trackerBottomSheetViewModel.onNextDayPressed() },
                            trackerBottomSheetState = trackerBottomSheetViewModel.uiState,
                            deleteTrackerEntry = { id -> trackerBottomSheetViewModel.deleteTrackerEntry(id) },
                            onDismissBottomSheet = { playTrackAnimation.value = false ; trackerBottomSheetViewModel.resetFitnessScreen() },
                            clickNewEntry = { trackerBottomSheetViewModel.clickFitnessNewEntry() },
                            selectTracker = { activity ->
                                trackerBottomSheetViewModel.selectTracker(
                                    activity
                                )
                            },
                            selectedTracker = { trackerBottomSheetViewModel.selectedTracker() },
                            clickEditFitnessEntry = { entry, activity ->
                                trackerBottomSheetViewModel.clickEditFitnessEntry(
                                    entry,
                                    activity
                                )
                            },
                            createFitnessTrackerEntry = { dateTime, tracked ->
                                trackerBottomSheetViewModel.createFitnessTrackerEntry(
                                    dateTime,
                                    tracked
                                )
                            },
                            updateFitnessTrackerEntry = { tracker, tracked ->
                                trackerBottomSheetViewModel.updateFitnessTrackerEntry(
                                    tracker,
                                    tracked
                                )
                            },
                        )
                    }
                    ActivitySubType.Measurement -> TODO()
                    ActivitySubType.Weight -> TODO()
                    ActivitySubType.HealthRiskAssessment -> {

                    }
                    ActivitySubType.University -> {

                    }
                    // Nothing is drawn when there is no submission. The sheet keeps its 400 dp
                    // height but stays empty.
                    ActivitySubType.SelfReport -> {
                        submission?.let {
                            // Closing after submission asks the host to hide the sheet with
                            // refreshing set to true. downloads may be null, and then no
                            // self-report documents are passed. Comment, attachment, checkbox and
                            // submit actions all change view model state, and
                            // clearSelfReportDataAfterSuccess lets the content reset that state
                            // after a successful submission.
                            SelfReportBottomSheetContent(
                                selfReportSubmission = it,
                                trackerBottomSheetUiState = trackerBottomSheetViewModel.uiState,
                                hideBottomTrackerSheet = { hideBottomTrackerSheet(true) },
                                downloadDocuments = downloads?.selfReport,
                                updateComment = { comment -> trackerBottomSheetViewModel.updateComment(comment) },
                                showAttachmentPicker = { trackerBottomSheetViewModel.showAttachmentPicker() },
                                hideAttachmentPicker = { trackerBottomSheetViewModel.hideAttachmentPicker() },
                                removeFilePicked = { trackerBottomSheetViewModel.removeFilePicked() },
                                toggleCheckbox = { trackerBottomSheetViewModel.toggleCheckbox() },
                                submitSelfReport = { trackerBottomSheetViewModel.submitSelfReport() },
                                displaySnackBarMessage = { message -> displaySnackBarMessage(message) },
                                clearSelfReportDataAfterSuccess = { trackerBottomSheetViewModel.clearSelfReportDataAfterSuccess() }
                            )
                        }
                    }
                    ActivitySubType.HealthScreening -> TODO()
                    ActivitySubType.Tracking -> TODO()
                    ActivitySubType.Scheduled -> TODO()
                    ActivitySubType.Other -> TODO()
                }
            }
        }
    }
}
