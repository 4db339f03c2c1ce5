/*
 * Picks what the activity detail's modal bottom sheet shows from the enum in the bottom-sheet UI
 * state. The tracker case passes the sheet state, activity data and tracker view model down. The
 * alternatives case needs a loaded response and gets a submit callback that closes the sheet
 * first. Hidden and missing-data cases fall back to a generic error message.
 */
package com.cylarix.cylarix.view5.activityDetail.bottomSheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cylarix.cylarix.view5.activityDetail.ActivityDetailBottomSheetStateEnum
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailUIBottomSheetState
import com.cylarix.cylarix.view5.activityDetail.ActivityDetailUIMainState
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.challengeAlternative.ChallengeAlternativeComponent
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.TrackerBottomSheetComponent
import com.cylarix.cylarix.view5.activityDetail.bottomSheet.tracking.TrackerBottomSheetViewModel
import com.cylarix.cylarix.view5.redesign.GenericErrorMessage

/**
 * The remembered wrapper passes false as openGreatJobDialog, so choosing an alternative never
 * opens that dialog; its keys rebuild the lambda only when either incoming callback changes.
 */
@ExperimentalMaterialApi
@Composable
fun BottomSheetComponent(
    bottomSheetState: ModalBottomSheetState,
    uiState: ActivityDetailUIMainState,
    uiBottomSheetState: ActivityDetailUIBottomSheetState,
    trackerBottomSheetViewModel: TrackerBottomSheetViewModel,
    hideBottomTrackerSheet: (openGreatJobDialog: Boolean) -> Unit,
    displaySnackBarMessage: (message: String) -> Unit,
    submitAlternativeAnswer: (id: String) -> Unit,
) {
    // Closes the sheet before forwarding the chosen alternative
    val localSubmitAlternativeAnswer = remember(hideBottomTrackerSheet, submitAlternativeAnswer) {
        { optionId: String ->
            hideBottomTrackerSheet(false)
            submitAlternativeAnswer(optionId)
        }
    }

    // Enum values without a branch here render nothing through the else arm.
    when (uiBottomSheetState.bottomSheetState) {
        ActivityDetailBottomSheetStateEnum.Hide ->
            HiddenComponent()

        // Dismissal goes through hideBottomTrackerSheet and messages through
        // displaySnackBarMessage, both owned by the caller.
        ActivityDetailBottomSheetStateEnum.Tracker ->
            TrackerBottomSheetComponent(
                bottomSheetState = bottomSheetState,
                activitySubType = uiState.activitySubType,
                submission = uiState.selfReportSubmission,
                downloads = uiState.downloads,
                trackerBottomSheetViewModel = trackerBottomSheetViewModel,
                hideBottomTrackerSheet = hideBottomTrackerSheet,
                displaySnackBarMessage = displaySnackBarMessage,
            )

        ActivityDetailBottomSheetStateEnum.ChallengeAlternative ->
            if (uiState.challengeAlternativeResponse == null) {
                // A null response, such as one not yet loaded, shows the error text rather than an
                // empty alternatives list.
                GenericErrorMessage()
            } else {
                ChallengeAlternativeComponent(
                    title = uiState.name,
                    userName = uiState.userName,
                    challengeAlternativeResponse = uiState.challengeAlternativeResponse,
                    submitAlternativeAnswer = localSubmitAlternativeAnswer
                )
            }

        else -> Unit
    }
}

/**
 * Wraps the generic error message in a column with 20 dp padding on every side.
 */
@Composable
fun HiddenComponent() = Column(Modifier.padding(20.dp)) { GenericErrorMessage() }
