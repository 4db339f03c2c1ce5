package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton

@Composable
fun DeleteTrackerEntryDialog(
    showDeleteDialog: Boolean,
    onCancelDelete: () -> Unit,
    deleteTrackerEntry: () -> Unit
) {
    // The dialog only appears while showDeleteDialog is true, and neither button clears that flag
    // here, so the caller's callbacks must set it back to false or the dialog stays on screen.
    if (showDeleteDialog) {
        // Cancel is drawn in gray and confirm in red.
        CommonDialog(
            dialogTitle = stringResource(R.string.coaching_dialog_title),
            dialogText = stringResource(R.string.fitness_delete_confirmation),
            dismissButton = CommonDialogButton(
                stringResource(R.string.general_cancel),
                CommonColors.secondaryGray,
                onClick = { onCancelDelete() }
            ),
            confirmButton = CommonDialogButton(
                stringResource(R.string.general_confirm),
                CommonColors.cancelRed,
                onClick = { deleteTrackerEntry() }
            )
        )
    }
}

@Preview
@Composable
fun FitnessDetailScreenPreview() {
    val trackerStub = TrackerStub(
        "global-walking-tracker",
        "Walking",
        "Fitness",
        "Walk",
        "\ue60a"
    )
    // Each field has empty strings and empty validation lists and every callback does nothing, so
    // this preview shows layout only; no validation or input change can take effect.
    FitnessDetailScreenContent(trackerStub,
        arrayListOf(
            TrackerField("Intensity", "Intensity", "", "", arrayListOf(), arrayListOf()),
            TrackerField("Duration", "Duration", "", "", arrayListOf(), arrayListOf()),
            TrackerField("Distance", "Distance", "", "", arrayListOf(), arrayListOf()),
            TrackerField("Steps", "Steps", "", "", arrayListOf(), arrayListOf()),
            TrackerField("Calories", "Calories", "", "", arrayListOf(), arrayListOf())
        ),
        "September 2, 2023",
        false,
        "", SnapshotStateList(),
        isEditing = false,
        showErrorDialog = false,
        showDuration = false,
        checkValidation = { code: String, errorCodes: ArrayList<FieldValidations>, inputValue: String -> },
        {},
        {},
        {},
        updateInputValue = { key, value, changeType -> },
        onBackClicked = { }) {

    }
}

@Preview
@Composable
fun FitnessHeaderPreview() {
    // Shows the header for the details step while not editing.
    FitnessDetailHeader(
        trackerStub = TrackerStub(
            "global-walking-tracker",
            "Walking",
            "Fitness",
            "Walk",
            "\ue60a"
        ), isEditing = false,
        currentScreen = AddFitnessEntryScreen.EnterFitnessEntryDetails
        ,
        onBackClicked = {}
    )
}
