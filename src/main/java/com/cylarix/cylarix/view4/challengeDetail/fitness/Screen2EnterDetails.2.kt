package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.view4.challengeDetail.AddFitnessEntryViewModel
import kotlinx.coroutines.launch

/**
 * Fitness challenge Step 2 — Enter fitness details.
 */
@Composable
fun FitnessDetailScreen(
    navController: NavController,
    trackerId: String?,
    isPopularSelected: Boolean,
    isSingleTracker: Boolean,
    challengeId: String,
    programSubType: String,
    currentTrackerDate: String,
    trackerEntryToEdit: GetTrackerEntriesResponseData?,
    viewModel: AddFitnessEntryViewModel,
    onCloseActivity: () -> Unit
) {
    val scope = rememberCoroutineScope()
    val isDurationNumberPickerDialogOpen = remember { mutableStateOf(false) }

    // Every sheet state change clears the picker-open flag, and returning true accepts all
    // changes. Fields are recalculated only when the sheet is hidden.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = {
            isDurationNumberPickerDialogOpen.value = false
            with(viewModel) {
                if (it == ModalBottomSheetValue.Hidden) {
                    calculateFields()
                }
            }
            true
        })

    // Writes the tracker id and popular flag into the previous entry's saved state before popping,
    // so that screen can restore its selection. After popBackStack, previousBackStackEntry would
    // point elsewhere.
    val onBackButtonClick: () -> Unit = {
        PendoHelper.trackEvent(PendoEvent.BackStep2_AddEntry_FitnessChallenge)
        viewModel.resetData()
        viewModel.getInitialData()
        navController.previousBackStackEntry?.savedStateHandle?.set("selectedTrackerId", trackerId)
        navController.previousBackStackEntry?.savedStateHandle?.set(
            "isPopularSelected", isPopularSelected
        )
        navController.popBackStack()
    }

    // For a single tracker, back closes the activity instead of popping to the previous step.
    BackHandler(onBack = remember(isSingleTracker, onCloseActivity, onBackButtonClick) {
        {
            if (isSingleTracker) {
                onCloseActivity()
            } else {
                onBackButtonClick()
            }
        }
    })

    // Sets the flag before the sheet opens. show() suspends, so it runs in the composition scope.
    val openDurationBottomSheet: () -> Unit = {
        isDurationNumberPickerDialogOpen.value = true
        scope.launch {
            bottomSheetState.show()
        }
    }

    val navBarText = stringResource(
        id = if (trackerEntryToEdit != null) {
            R.string.fitness_edit_entry
        } else {
            R.string.fitness_add_entry
        }
    )

    Scaffold(topBar = {
        val onNavClose = remember(key1 = onCloseActivity) { { onCloseActivity() } }
        FitnessNavBar(isBackNavAvailable = true, onClose = onNavClose, text = navBarText)
    }) {
        // The form is built only when the tracker, a non-empty fitness data list and the stub list
        // are all present. Otherwise the loading branch runs.
        if (viewModel.uiState.tracker != null && viewModel.uiState.listOfFitnessData?.isNotEmpty() == true && viewModel.uiState.trackerStubList != null) {
            // Null when no stub matches trackerId.
            val stub = viewModel.uiState.trackerStubList?.firstOrNull { ts ->
                ts.trackerId == trackerId
            }

            val trackerFields = viewModel.uiState.tracker?.data?.trackerFields
            // Matches the field name case-insensitively. Null when no "duration" field exists or
            // the tracker has no fields.
            val durationFieldValidation = trackerFields
                ?.find { f -> f.fieldName.lowercase() == "duration" }
                ?.fieldValidations

            // Non-null here because the condition above checked it.
            val fitnessData = viewModel.uiState.listOfFitnessData!!
            val isLessEntry = remember { mutableStateOf(false) }
            val checkOwnerForCredibility = remember { mutableStateOf(false) }
            val isVerification = remember { mutableStateOf(false) }

            val updateInputValue = viewModel::updateInputValueAndTriggerValidations
            val updateValidationResult: (InputField, FieldValidationResult) -> Unit =
                viewModel::updateValidationResultList

            // The picker's integer is stored as text in the duration slot, tagged as picker input.
            val setDurationValue: (Int) -> Unit = remember(updateInputValue) {
                { duration ->
                    updateInputValue(
                        INDEX_DURATION,
                        duration.toString(),
                        InputType.PICKER
                    )
                }
            }

            // Records the result first, then sets isLessEntry from the entry at index. An
            // out-of-range index gives false.
            val checkValidation: (Int, InputField, FieldValidationResult) -> Unit =
                remember(updateValidationResult, fitnessData) {
                    { index, inputField, fieldValidationResult ->
                        updateValidationResult(
                            inputField,
                            fieldValidationResult
                        )
                        // True only when that entry's status is FAILED. A null result or any other
                        // status gives false.
                        isLessEntry.value =
                            fitnessData.getOrNull(index)?.fieldValidationResult?.validationStatus == ValidationStatus.FAILED
                    }
                }

            ModalBottomSheetLayout(
                sheetContent = {
                    BottomSheetContent(
                        sheetState = bottomSheetState,
                        setDurationValue = setDurationValue,
                        fieldValidation = durationFieldValidation,
                        fitnessData = fitnessData,
                        checkValidation = checkValidation
                    )
                },
                sheetState = bottomSheetState,
                content = {
                    SheetScreenContent(

                        stub = stub,
                        trackerFields = trackerFields,
                        currentTrackerDate = currentTrackerDate,
                        isSingleTracker = isSingleTracker,
                        viewModel = viewModel,
                        fitnessData = fitnessData,
                        trackerEntryToEdit = trackerEntryToEdit,
                        validations = checkValidation,
                        onBackClick = onBackButtonClick,
                        openDurationBottomSheet = openDurationBottomSheet,
                        updateInputValue = updateInputValue,
                        checkOwnerForCredibility = checkOwnerForCredibility,
                        isLessEntry = isLessEntry,
                        challengeId = challengeId,
                        programSubType = programSubType, isAlwaysShowError = isVerification
                    )
                })
        } else {
            // Visible only while the tracker is null. Once it loads, the spinner fades out over
            // 1000 ms, even if the other data is still missing.
            AnimatedVisibility(visible = viewModel.uiState.tracker == null, exit = fadeOut(
                animationSpec = tween(durationMillis = 1000, delayMillis = 0),
                targetAlpha = 0f
            )) {
                CircularProgressIndicator()
            }
        }
    }
}
