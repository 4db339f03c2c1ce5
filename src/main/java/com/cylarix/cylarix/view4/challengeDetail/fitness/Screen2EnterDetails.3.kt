package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.challengeDetail.FitnessFieldData
import com.cylarix.cylarix.view4.coachScheduling.BottomButton

/**
 * Stateless screen: all field values and flags come from the caller, and edits, validation,
 * deletion and navigation are reported back through the callbacks.
 */
@Composable
fun FitnessDetailScreenContent(
    trackerStub: TrackerStub,
    trackerFields: ArrayList<TrackerField>,
    currentTrackerDate: String,
    isSingleTracker: Boolean,
    distanceTypeString: String,
    listOfFitnessData: SnapshotStateList<FitnessFieldData?>,
    isButtonEnabled: Boolean,
    isSubmittingEntry: Boolean,
    isTrackerEntryEditable: Boolean,
    checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit,
    onClickNext: () -> Unit,
    onBackButtonClick: () -> Unit,
    onDurationClick: () -> Unit,
    updateInputValue: (String, String?, String?) -> Unit,
    autoPopulateFields: () -> Unit,
    deleteTrackerEntry: () -> Unit
) {
    // Surface lays its children out in a Box, so the loader declared after the Column is drawn
    // over the whole screen.
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            FitnessDetailHeader(
                trackerStub,
                isSingleTracker,
                AddFitnessEntryScreen.EnterFitnessEntryDetails,
                onBackButtonClick
            )

            Text(
                text = currentTrackerDate,
                modifier = Modifier.padding(start = 25.dp, top = 20.dp),
                style = CommonTextStyles.medium,
            )

            // weight(1f) gives the list only the height left over after the header, date and
            // button, so the button stays visible below a long list.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 30.dp)
            ) {
                fitnessEntryItems(
                    trackerFields,
                    listOfFitnessData,
                    updateInputValue,
                    checkValidation,
                    onDurationClick,
                    distanceTypeString,
                    autoPopulateFields,
                    isTrackerEntryEditable,
                    deleteTrackerEntry
                )
            }

            // An editable entry is an existing one, so the button reads "Update" instead of
            // "Track".
            val btnTxt = if (isTrackerEntryEditable) {
                stringResource(id = R.string.general_update)
            } else {
                stringResource(id = R.string.general_track)
            }

            // The button does nothing on its own; isButtonEnabled from the caller decides whether
            // onClickNext can fire.
            BottomButton(
                isButtonEnabled,
                btnTxt,
                { onClickNext() },
            )
        }

        // Loading overlay shown while the entry is being submitted
        AnimatedVisibility(
            visible = isSubmittingEntry,
            exit = fadeOut(animationSpec = tween(durationMillis = 1000))
        ) {
            CallLoader()
        }
    }
}
