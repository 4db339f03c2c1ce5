package com.cylarix.cylarix.view4.challengeDetail.fitness

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.FieldOption
import com.cylarix.cylarix.network2.FieldValidations
import com.cylarix.cylarix.network2.GetTrackerEntriesResponseData
import com.cylarix.cylarix.network2.TrackerField
import com.cylarix.cylarix.network2.TrackerStub
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.challengeDescription.LoadingAnimation
import com.cylarix.cylarix.view4.challengeDetail.AddFitnessEntryViewModel
import com.cylarix.cylarix.view4.challengeDetail.FitnessFieldData
import com.cylarix.cylarix.view4.coachScheduling.BottomButton
import com.meritain.CylaRix.R
import kotlinx.coroutines.launch

// Header of the enter-details screen: optional progress bar, back button,
// tracker image and tracker name.
@Composable
fun FitnessDetailHeader(
    trackerStub: TrackerStub,
    isSingleTracker : Boolean,
    screen : AddFitnessEntryScreen,
    onBackButtonClick: () -> Unit = {},
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The progress bar also appears only for multiple trackers. It reflects the step given by
        // screen.
        if (!isSingleTracker) {
            FitnessProgressBar(screen)
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 20.dp,
                    top = 25.dp,
                    end = 25.dp,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The back arrow and its spacer appear only when isSingleTracker is false. A
            // single-tracker header starts with the image box at the row's 20dp start padding.
            if (!isSingleTracker) {
                // Only the icon itself is clickable, not the whole row.
                val modifier = Modifier.clickable {
                    onBackButtonClick()
                }
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = "Arrow Back",
                    modifier = modifier,
                    tint = CommonColors.primaryGray
                )
                Spacer(Modifier.width(20.dp))
            }
            Box(
                modifier = Modifier.size(50.dp),
                contentAlignment = Alignment.Center
            ) {
                // The image is a glyph drawn as text in a font chosen per tracker. A null
                // imageCode shows empty text, but the fixed 50dp box still holds its space, so the
                // name does not shift.
                Text(
                    text = trackerStub.imageCode ?: "",
                    color = CommonColors.primaryGray,
                    fontSize = 30.sp,
                    fontFamily = getFontFamilyForImage(trackerStub)
                )
            }

            Spacer (Modifier.width(20.dp))
            Text(
                text = trackerStub.trackerName,
                color = Color.Black,
                style = CommonTextStyles.medium,
            )
        }
    }
}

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
        FitnessNavBar(canClose = true, onClickCloseButton = onNavClose, navBarTitle = navBarText)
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
            val isButtonEnabled = remember { mutableStateOf(false) }
            val isSubmittingEntry = remember { mutableStateOf(false) }
            val showDeleteDialog = remember { mutableStateOf(false) }

            val updateInputValue = remember(viewModel) { UpdateInputValueAction(viewModel) }
            // The picker's hours and minutes are stored as total minutes in the duration field.
            val setDurationValue = remember(updateInputValue) { SetDurationValueAction(updateInputValue) }
            // Records each field's validation result, then refreshes the bottom button.
            val checkValidation = remember(viewModel, fitnessData) {
                CheckValidationAction(UpdateValidationResultAction(viewModel), fitnessData, isButtonEnabled)
            }

            ModalBottomSheetLayout(
                sheetContent = {
                    DurationNumberPicker(setDurationValue, durationFieldValidation, fitnessData, checkValidation)
                },
                sheetState = bottomSheetState,
                content = {
                    // stub and trackerFields must be non-null here. Edit mode depends only on
                    // trackerEntryToEdit being non-null, while submit and delete also need its id.
                    FitnessDetailScreenContent(
                        stub!!,
                        trackerFields!!,
                        currentTrackerDate,
                        isSingleTracker,
                        viewModel.uiState.distanceTypeString,
                        fitnessData,
                        isButtonEnabled.value,
                        isSubmittingEntry.value,
                        trackerEntryToEdit != null,
                        checkValidation,
                        SubmitFitnessEntryAction(trackerEntryToEdit, viewModel, challengeId, programSubType, currentTrackerDate, isButtonEnabled, isSubmittingEntry),
                        onBackButtonClick,
                        openDurationBottomSheet,
                        updateInputValue,
                        CalculateFieldsAction(viewModel),
                        remember { ShowDeleteDialogToggleAction(showDeleteDialog) }
                    )
                    DeleteTrackerEntryDialog(
                        showDeleteDialog.value,
                        remember { DeleteDialogDismissAction(showDeleteDialog) },
                        DeleteFitnessEntryAction(trackerEntryToEdit, viewModel, challengeId, programSubType, isButtonEnabled, isSubmittingEntry, showDeleteDialog)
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

// Details step opened straight from the challenge: the only tracker, or the tracker of the entry
// being edited. Its tracker is requested here because no selection step ran before it.
@Composable
fun EnterFitnessEntryDetailsContent(
    data: GetTrackerEntriesResponseData?,
    viewModel: AddFitnessEntryViewModel,
    currentTrackerDate: String,
    navController: NavController,
    challengeId: String,
    programSubType: String,
    onCloseActivity: () -> Unit,
    trackerIds: ArrayList<String>,
) {
    val trackerId = data?.trackerId ?: trackerIds.firstOrNull()
    LaunchedEffect(trackerId) {
        if (trackerId != null) {
            viewModel.getTracker(trackerId, currentTrackerDate, data?.id)
        }
    }
    FitnessDetailScreen(
        navController = navController,
        trackerId = trackerId,
        isPopularSelected = false,
        isSingleTracker = true,
        challengeId = challengeId,
        programSubType = programSubType,
        currentTrackerDate = currentTrackerDate,
        trackerEntryToEdit = data,
        viewModel = viewModel,
        onCloseActivity = onCloseActivity
    )
}

// Details step reached from the selection step, which already requested the tracker. The route
// carries the chosen tracker id and the section it was picked from.
@Composable
fun EditFitnessEntryContent(
    navController: NavController,
    challengeId: String,
    programSubType: String,
    currentTrackerDate: String,
    viewModel: AddFitnessEntryViewModel,
    onCloseActivity: () -> Unit,
    backStackEntry: NavBackStackEntry,
) {
    FitnessDetailScreen(
        navController = navController,
        trackerId = backStackEntry.arguments?.getString("trackerId"),
        isPopularSelected = backStackEntry.arguments?.getBoolean("isPopularSelected") ?: false,
        isSingleTracker = false,
        challengeId = challengeId,
        programSubType = programSubType,
        currentTrackerDate = currentTrackerDate,
        trackerEntryToEdit = null,
        viewModel = viewModel,
        onCloseActivity = onCloseActivity
    )
}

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
    listOfFitnessData: SnapshotStateList<FitnessFieldData>,
    isButtonEnabled: Boolean,
    isSubmittingEntry: Boolean,
    isTrackerEntryEditable: Boolean,
    checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit,
    onClickNext: () -> Unit,
    onBackButtonClick: () -> Unit,
    onDurationClick: () -> Unit,
    updateInputValue: (String, String, String) -> Unit,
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
                FitnessListContent(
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
            LoadingAnimation()
        }
    }
}

// Form row for the intensity field: a label, an option dropdown and a divider in a constraint layout.
// When no intensity value has been entered yet, the first option is reported as the initial value.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun IntensityFieldRow(
    trackerField: TrackerField,
    listOfFitnessData: SnapshotStateList<FitnessFieldData>,
    updateInputValue: (String, String, String) -> Unit,
    checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit
) {
    val fieldOption = trackerField.fieldOptions
    val fitnessData =
        listOfFitnessData.find { it.trackerField?.fieldName?.lowercase() == "intensity" }
    // fieldOptions must be non-empty whenever no intensity value exists yet. Otherwise the [0]
    // lookup throws instead of supplying the default.
    val value = fitnessData?.inputValue?.displayValue ?: fieldOption[0].optionName
    val optionValue = fitnessData?.inputValue?.value ?: fieldOption[0].optionValue
    // This runs during composition, so it repeats on every recomposition until a display value is
    // stored. It reports the first option as the initial selection.
    if (fitnessData?.inputValue?.displayValue.isNullOrEmpty()) {
        updateInputValue("intensity", optionValue, value)
    }
    // The state is seeded only on first composition. Later changes to fitnessData's display value
    // do not reach this state; only menu clicks update it.
    val state = remember {
        mutableStateOf(value)
    }
    val expanded = remember { mutableStateOf(false) }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 60.dp)
    ) {
        val (labelTextRef, boxRef, dividerRef) = createRefs()

        Box(modifier = Modifier
            .fillMaxWidth()
            .constrainAs(boxRef) {
                end.linkTo(parent.end, margin = 25.dp)
                start.linkTo(parent.start)
                top.linkTo(parent.top, margin = 30.dp, goneMargin = 15.dp)
                bottom.linkTo(parent.bottom)
                // The box spans the full width up to 25dp from the parent's end and fills the
                // height below the 30dp top margin.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        ) {

            ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = {
                    expanded.value = !expanded.value
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterEnd)
            ) {
                DropdownMenu(
                    state = state,
                    expanded = expanded,
                    fieldOption = fieldOption,
                    updateInputValue = updateInputValue,
                    checkValidation = checkValidation,
                    trackerField = trackerField
                )
            }
        }
        Text(
            text = trackerField.fieldNameDisplay,
            style = CommonTextStyles.medium,
            modifier = Modifier
                .padding(start = 25.dp)
                .constrainAs(labelTextRef) {
                    end.linkTo(boxRef.start, margin = 16.dp, goneMargin = 0.dp)
                    start.linkTo(parent.start)
                    top.linkTo(parent.top, margin = 30.dp, goneMargin = 15.dp)
                    bottom.linkTo(parent.bottom, margin = 20.dp, goneMargin = 0.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                })

        Divider(
            color = CommonColors.tertiaryGray,
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .constrainAs(dividerRef) {
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    // The divider is pinned to the bottom edge at a fixed 1dp height across the
                    // full width.
                    height = Dimension.value(1.dp)
                }
        )
    }
}
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.DropdownMenu(
    state:MutableState<String>,
    expanded:MutableState<Boolean>,
    fieldOption: List<FieldOption>,
    updateInputValue: (String, String, String) -> Unit,
    checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit,
    trackerField: TrackerField
)
{
    ExposedDropdownMenu(
        modifier = Modifier
            .fillMaxWidth()
            .background(CommonColors.primaryWhite),
        expanded = expanded.value,
        onDismissRequest = {
            expanded.value = false
        }) {
        fieldOption.forEach() { selectedOption: FieldOption ->
            DropdownMenuItem(
                modifier = Modifier.background(color = CommonColors.primaryWhite),
                onClick = {
                    state.value = selectedOption.optionName
                    expanded.value = false
                    updateInputValue(
                        "intensity",
                        selectedOption.optionValue,
                        selectedOption.optionName
                    )
                    checkValidation("intensity", ArrayList(), selectedOption.optionValue)
                }) {
                Text(
                    text = selectedOption.optionName,
                    modifier = Modifier.wrapContentWidth(),
                    style = if (state.value == selectedOption.optionName) {
                        CommonTextStyles.medium
                    } else {
                        CommonTextStyles.medium
                    }
                )
            }

        }
    }
}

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
            title = stringResource(R.string.coaching_dialog_title),
            text = stringResource(R.string.fitness_delete_confirmation),
            leftButton = CommonDialogButton(
                stringResource(R.string.general_cancel),
                CommonColors.secondaryGray,
                onClick = { onCancelDelete() }
            ),
            rightButton = CommonDialogButton(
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
        isButtonEnabled = false,
        isSubmittingEntry = false,
        isTrackerEntryEditable = false,
        checkValidation = { code: String, errorCodes: ArrayList<FieldValidations>, inputValue: String -> },
        onClickNext = {},
        onBackButtonClick = {},
        onDurationClick = {},
        updateInputValue = { key, value, changeType -> },
        autoPopulateFields = {},
        deleteTrackerEntry = {}
    )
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
        ), isSingleTracker = false,
        screen = AddFitnessEntryScreen.EnterFitnessEntryDetails
        ,
        onBackButtonClick = {}
    )
}
