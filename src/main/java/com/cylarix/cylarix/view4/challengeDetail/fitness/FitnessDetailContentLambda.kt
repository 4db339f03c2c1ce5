/*
 * Composable body for the fitness entry detail screen: it renders FitnessDetailScreenContent with
 * the tracker data and form state, then DeleteTrackerEntryDialog driven by showDeleteDialog. The
 * submit, delete-confirm and calculate callbacks are rebuilt on each composition from the captured
 * view model, ids and states, while the delete toggle and dismiss callbacks are remembered. The
 * three MutableStates are shared with those action objects, so a tap changes them and the .value
 * reads here cause recomposition. The caller must supply non-null trackerStub and trackerFields.
 */
package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view4.challengeDetail.AddFitnessEntryViewModel
import com.cylarix.cylarix.view4.challengeDetail.FitnessFieldData

internal class FitnessDetailContentLambda(
    private val trackerStub: TrackerStub?,
    private val trackerFields: ArrayList<TrackerField>?,
    private val currentTrackerDate: String,
    private val isSingleTracker: Boolean,
    private val viewModel: AddFitnessEntryViewModel,
    private val listOfFitnessData: SnapshotStateList<FitnessFieldData>,
    private val trackerEntryToEdit: GetTrackerEntriesResponseData?,
    private val checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit,
    private val onBackButtonClick: () -> Unit,
    private val onDurationClick: () -> Unit,
    private val updateInputValue: (String, String, String) -> Unit,
    private val isButtonEnabled: MutableState<Boolean>,
    private val isSubmittingEntry: MutableState<Boolean>,
    private val challengeId: String,
    private val programSubType: String,
    private val showDeleteDialog: MutableState<Boolean>,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, index: Int) {
        sourceInformation(composer, "C256@10745L177,230@9128L1812,264@11078L40,262@10958L611:Screen2EnterDetails.kt#im3j1a")
        // When the masked index matches and the composer reports skipping, the whole group is
        // skipped and nothing is emitted again.
        if ((index and 0xb) == 0x2 && composer.skipping) { composer.skipToGroupEnd(); return }
        // Trace markers bracket the body only while tracing is active, and the end call at the
        // bottom must stay paired with this start.
        if (isTraceInProgress()) traceEventStart(-1127697446, index, -1, "com.cylarix.cylarix.view4.challengeDetail.fitness.FitnessDetailScreen.<anonymous>.<anonymous> (Screen2EnterDetails.kt:230)")
        // Remembered so the same toggle instance survives recomposition
        composer.startReplaceGroup(2105923042)
        sourceInformation(composer, "CC(remember):Screen2EnterDetails.kt#9igjgp")
        var toggleAction = composer.rememberedValue()
        // Composer.Empty means nothing is stored in this slot yet, so the toggle is created on the
        // first composition only.
        if (toggleAction == Composer.Empty) {
            toggleAction = ShowDeleteDialogToggleAction(showDeleteDialog)
            composer.updateRememberedValue(toggleAction)
        }
        composer.endReplaceGroup()
        // trackerStub and trackerFields are force-unwrapped, so a null there throws. Reading
        // isButtonEnabled and isSubmittingEntry as plain values subscribes this body to their
        // changes.
        @Suppress("UNCHECKED_CAST")
        FitnessDetailScreenContent(trackerStub!!, trackerFields!!, currentTrackerDate, isSingleTracker, viewModel.uiState.distanceTypeString, listOfFitnessData, isButtonEnabled.value, isSubmittingEntry.value, trackerEntryToEdit != null, checkValidation, SubmitFitnessEntryAction(trackerEntryToEdit, viewModel, challengeId, programSubType, currentTrackerDate, isButtonEnabled, isSubmittingEntry), onBackButtonClick, onDurationClick, updateInputValue, CalculateFieldsAction(viewModel), toggleAction as () -> Unit, composer, 0x48, 0x30000)
        // Reading the flag here makes the dialog appear or vanish on recomposition whenever the
        // toggle, dismiss or confirm callback flips it.
        val isDeleteDialogShown = showDeleteDialog.value
        composer.startReplaceGroup(2105923375)
        sourceInformation(composer, "CC(remember):Screen2EnterDetails.kt#9igjgp")
        var dismissAction = composer.rememberedValue()
        // Uses the same remember pattern as the toggle, in its own replace group with a distinct
        // key so the two stored slots stay separate.
        if (dismissAction == Composer.Empty) {
            dismissAction = DeleteDialogDismissAction(showDeleteDialog)
            composer.updateRememberedValue(dismissAction)
        }
        composer.endReplaceGroup()
        // The confirm callback shares showDeleteDialog with the dismiss callback, so a delete
        // request also flips the dialog closed.
        @Suppress("UNCHECKED_CAST")
        DeleteTrackerEntryDialog(isDeleteDialogShown, dismissAction as () -> Unit, DeleteFitnessEntryAction(trackerEntryToEdit, viewModel, challengeId, programSubType, isButtonEnabled, isSubmittingEntry, showDeleteDialog), composer, 0x30)
        if (isTraceInProgress()) traceEventEnd()
    }
}
