/*
 * Compose UI for the step where the user enters the details of one fitness tracker entry.
 * FitnessDetailScreen waits until the view model's uiState holds a tracker, a non-empty fitness
 * data list and the stub list. It then builds callback actions and passes them to
 * FitnessDetailScreenContent, which sits inside a modal bottom sheet that hosts the duration
 * picker. The rows find their entry in a shared SnapshotStateList of FitnessFieldData by lowercase
 * field name, and they report edits through updateInputValue and checkValidation.
 * shouldEnableBottomButton reads that same list, and hiding the sheet makes the view model run
 * calculateFields.
 */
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import com.chargemap.compose.numberpicker.FullHours
import com.chargemap.compose.numberpicker.Hours
import com.chargemap.compose.numberpicker.HoursNumberPicker
import com.cylarix.cylarix.view4.ComposeBrandHelper
import java.util.ArrayList
import kotlin.math.floor
import androidx.compose.ui.text.style.TextAlign
import android.view.ViewTreeObserver
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.cylarix.cylarix.view4.DecimalDisplayHelper
import kotlin.math.ceil

// Header of the enter-details screen: optional progress bar, back button,
// tracker image and tracker name.
@Composable
fun FitnessDetailHeader(
    trackerStub: TrackerStub,
    isSingleTracker : Boolean,
    screen : AddFitnessEntryScreen,
    onBackButtonClick: () -> Unit = {},
) {
    // Items are centred horizontally, but the Row below fills the width and arranges its children
    // from the start, so the icon, image and name stay left-aligned.
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        // The progress bar belongs to the multi-step flow, so it is drawn only when a selection
        // step came before this screen.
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
            // In single-tracker mode there is no earlier step to return to, so the arrow and its
            // spacer are left out. System back then closes the activity through
            // FitnessDetailScreen's BackHandler.
            if (!isSingleTracker) {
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
                // imageCode is drawn as a text glyph in the font returned for this stub. A null
                // imageCode renders an empty 50dp box, so the tracker name keeps its position.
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
    // Needed because bottomSheetState.show() is a suspend function and cannot be called directly
    // from a click callback.
    val scope = rememberCoroutineScope()
    // Set to true when the duration sheet is opened and cleared on every sheet state change the
    // sheet confirms.
    val isDurationNumberPickerDialogOpen = remember { mutableStateOf(false) }

    // confirmValueChange runs before each sheet transition and always returns true, so no
    // transition is ever vetoed. When the target is Hidden, whether from a swipe, a scrim tap or
    // back, calculateFields runs after the user has finished with the duration picker.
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

    // Shared by the header arrow and the system back handler. The tracker id and the popular flag
    // are written to the previous entry's savedStateHandle before popBackStack, because after the
    // pop previousBackStackEntry no longer refers to the selection screen. The view model is reset
    // and reloaded first, so the selection step gets fresh data.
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

    // System back closes the whole activity in single-tracker mode, where no selection step
    // exists, and otherwise acts like the header arrow.
    BackHandler(onBack = remember(isSingleTracker, onCloseActivity, onBackButtonClick) {
        {
            if (isSingleTracker) {
                onCloseActivity()
            } else {
                onBackButtonClick()
            }
        }
    })

    // Marks the picker as open, then animates the sheet up inside the remembered coroutine scope.
    val openDurationBottomSheet: () -> Unit = {
        isDurationNumberPickerDialogOpen.value = true
        scope.launch {
            bottomSheetState.show()
        }
    }

    // The title depends only on whether an entry to edit was passed; the entry's id is not checked
    // here.
    val navBarText = stringResource(
        id = if (trackerEntryToEdit != null) {
            R.string.fitness_edit_entry
        } else {
            R.string.fitness_add_entry
        }
    )

    // The close button is always available in the top bar, regardless of mode, and it calls
    // onCloseActivity.
    Scaffold(topBar = {
        val onNavClose = remember(key1 = onCloseActivity) { { onCloseActivity() } }
        FitnessNavBar(canClose = true, onClickCloseButton = onNavClose, navBarTitle = navBarText)
    }) {
        // The form is composed only when all three pieces of state are present. An empty fitness
        // data list counts as not ready, so the spinner branch is used instead.
        if (viewModel.uiState.tracker != null && viewModel.uiState.listOfFitnessData?.isNotEmpty() == true && viewModel.uiState.trackerStubList != null) {
            // The stub is matched by trackerId. If trackerId is null or is not in the list, stub
            // is null and the stub!! passed to the content throws.
            val stub = viewModel.uiState.trackerStubList?.firstOrNull { ts ->
                ts.trackerId == trackerId
            }

            val trackerFields = viewModel.uiState.tracker?.data?.trackerFields
            // The field is matched case-insensitively on the name "duration". When no such field
            // exists, the result is null and the picker skips validation altogether.
            val durationFieldValidation = trackerFields
                ?.find { f -> f.fieldName.lowercase() == "duration" }
                ?.fieldValidations

            // Non-null here because the condition above checked it in the same composition.
            val fitnessData = viewModel.uiState.listOfFitnessData!!
            // These states are remembered inside the if-branch. If the branch leaves composition,
            // for example because the tracker becomes null again, they are forgotten and start as
            // false when the form returns.
            val isButtonEnabled = remember { mutableStateOf(false) }
            val isSubmittingEntry = remember { mutableStateOf(false) }
            val showDeleteDialog = remember { mutableStateOf(false) }

            // Keyed on viewModel so the callback keeps its identity across recompositions and the
            // rows that receive it are not handed a new lambda each time.
            val updateInputValue = remember(viewModel) { UpdateInputValueAction(viewModel) }
            // The picker's hours and minutes are stored as total minutes in the duration field.
            val setDurationValue = remember(updateInputValue) { SetDurationValueAction(updateInputValue) }
            // Records each field's validation result, then refreshes the bottom button.
            val checkValidation = remember(viewModel, fitnessData) {
                CheckValidationAction(UpdateValidationResultAction(viewModel), fitnessData, isButtonEnabled)
            }

            // The picker is composed as the sheet content, and the form plus the delete dialog are
            // the screen underneath it. Both read the same fitnessData list, so a change made in
            // the picker shows up in the duration row.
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
            // The spinner is visible only while the tracker is null and fades out over 1000 ms
            // once it arrives. If the tracker is loaded but the data or stub list is still
            // missing, visible is false and this branch draws nothing.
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
    // An entry being edited decides the tracker; otherwise the first supplied id is used. If both
    // are missing, trackerId is null and no tracker is requested.
    val trackerId = data?.trackerId ?: trackerIds.firstOrNull()
    // Keyed on trackerId, so the request runs once when the screen enters composition and again
    // only if the id changes, not on every recomposition. data?.id is null when adding a new
    // entry.
    LaunchedEffect(trackerId) {
        if (trackerId != null) {
            viewModel.getTracker(trackerId, currentTrackerDate, data?.id)
        }
    }
    // Always single-tracker mode, so the progress bar and arrow are hidden and back closes the
    // activity.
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
    // Route arguments supply the tracker. A missing bundle falls back to false for the popular
    // flag, and a missing trackerId leaves the stub lookup without a match. With
    // trackerEntryToEdit set to null, the screen always shows the add title and the Track button.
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
 * Stateless layout of the form that draws only what it is given. The header, date, scrolling field
 * list and bottom button are stacked in a Column, and the loading overlay is a later child of the
 * same Surface, so it draws on top of the Column. The button's enabled state is computed by the
 * caller.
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
    Surface(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            // The header is always given the EnterFitnessEntryDetails step, which is what its
            // progress bar shows in multi-tracker mode.
            FitnessDetailHeader(
                trackerStub,
                isSingleTracker,
                AddFitnessEntryScreen.EnterFitnessEntryDetails,
                onBackButtonClick
            )

            // The date string is shown exactly as received, without any formatting here.
            Text(
                text = currentTrackerDate,
                modifier = Modifier.padding(start = 25.dp, top = 20.dp),
                style = CommonTextStyles.medium,
            )

            // weight(1f) gives the list all the height the other children leave, which keeps the
            // bottom button pinned to the bottom of the screen.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 30.dp)
            ) {
                // Every row-level callback goes through FitnessListContent, which builds the list
                // items from the tracker fields and the shared data list.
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

            // Edit mode labels the action Update, and add mode labels it Track. The label is the
            // only difference here, because onClickNext is supplied by the caller in both cases.
            val btnTxt = if (isTrackerEntryEditable) {
                stringResource(id = R.string.general_update)
            } else {
                stringResource(id = R.string.general_track)
            }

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
    // Options come from the tracker definition. The first option is the fallback wherever no value
    // has been entered.
    val fieldOption = trackerField.fieldOptions
    val fitnessData =
        listOfFitnessData.find { it.trackerField?.fieldName?.lowercase() == "intensity" }
    // With no stored intensity, both the label and the value come from fieldOption[0]. An empty
    // option list therefore throws in that case.
    val value = fitnessData?.inputValue?.displayValue ?: fieldOption[0].optionName
    val optionValue = fitnessData?.inputValue?.value ?: fieldOption[0].optionValue
    // This runs during composition, so the default option is reported again on every composition
    // until the matching entry has a non-empty display value. When no intensity entry exists at
    // all, it is reported on each composition.
    if (fitnessData?.inputValue?.displayValue.isNullOrEmpty()) {
        updateInputValue("intensity", optionValue, value)
    }
    // Remembered once with the initial label. Later changes to the data list do not update it;
    // only a dropdown click does.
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
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }
        ) {

            // onExpandedChange ignores the value it is given and toggles the current state
            // instead, so each tap on the box flips the menu open or closed.
            ExposedDropdownMenuBox(
                expanded = expanded.value,
                onExpandedChange = {
                    expanded.value = !expanded.value
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterEnd)
            ) {
                // This is the extension defined below. It needs the ExposedDropdownMenuBoxScope
                // receiver that this lambda provides.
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
                    // goneMargin applies only when boxRef is GONE. In that case the label's end
                    // spacing drops from 16dp to 0dp.
                    end.linkTo(boxRef.start, margin = 16.dp, goneMargin = 0.dp)
                    start.linkTo(parent.start)
                    top.linkTo(parent.top, margin = 30.dp, goneMargin = 15.dp)
                    bottom.linkTo(parent.bottom, margin = 20.dp, goneMargin = 0.dp)
                    width = Dimension.fillToConstraints
                    height = Dimension.wrapContent
                })

        // The divider is pinned to the bottom of the row at a fixed 1dp height. This matches the
        // dividers drawn by the other row types.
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
                    height = Dimension.value(1.dp)
                }
        )
    }
}
/**
 * Declared as an extension on ExposedDropdownMenuBoxScope because ExposedDropdownMenu is only
 * available inside that scope. The caller owns both states passed in, so selecting an option
 * updates the caller's label and open flag.
 */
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
    // A tap outside the menu or back press only collapses it, leaving the current selection
    // unchanged.
    ExposedDropdownMenu(
        modifier = Modifier
            .fillMaxWidth()
            .background(CommonColors.primaryWhite),
        expanded = expanded.value,
        onDismissRequest = {
            expanded.value = false
        }) {
        // Each click first updates the local label and closes the menu, then reports the option's
        // value and name, then validates with an empty validation list. Validation therefore runs
        // against no rules for intensity.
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

/**
 * Draws nothing while the flag is false. The caller owns the flag, and both buttons only invoke
 * the callbacks they are given.
 */
@Composable
fun DeleteTrackerEntryDialog(
    showDeleteDialog: Boolean,
    onCancelDelete: () -> Unit,
    deleteTrackerEntry: () -> Unit
) {
    if (showDeleteDialog) {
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

/**
 * Preview with an empty data list and no-op callbacks. The fields have no options or validations,
 * and the button is shown disabled.
 */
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

/**
 * Previewed in multi-tracker mode, so the progress bar and back arrow are both drawn.
 */
@Preview
@Composable
fun FitnessHeaderPreview() {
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

// Enabled only when no field failed validation, some input differs from the
// server value, and a field other than intensity has a value.
fun shouldEnableBottomButton(
    listOfFitnessData: SnapshotStateList<FitnessFieldData>
): Boolean {
    // Example: intensity has input "moderate" with no server value, and distance has input "2"
    // with server value "2". Intensity differs, so changed is true. Distance is non-empty and not
    // intensity, so hasBaseline is true, and the button is enabled. With only intensity filled in,
    // hasBaseline stays false. An empty list returns false.
    var changed = false
    var hasBaseline = false

    for (fieldData in listOfFitnessData) {

        // Only an explicit failure blocks the button. A null validationResult, meaning not yet
        // validated, does not.
        if (fieldData.validationResult?.passed == false) {
            return false
        }

        // An empty input never counts as a change, so clearing a field that had a server value
        // does not by itself enable the button.
        if (fieldData.inputValue?.value !=
            fieldData.currentServerValue?.value &&
            fieldData.inputValue?.value?.isNotEmpty() == true
        ) {
            changed = true
        }

        if (!fieldData.inputValue?.value.isNullOrEmpty() &&
            fieldData.trackerField?.fieldName?.lowercase() != "intensity"
        ) {
            hasBaseline = true
        }
    }

    return changed && hasBaseline
}
/**
 * Hour and minute picker shown in the bottom sheet for the duration field. It starts from the
 * stored minutes, and each change is written back through setDurationValue and then validated.
 * Validation runs only when the tracker defines duration validations.
 */
@Composable
fun DurationNumberPicker(
    setDurationValue: (Hours) -> Unit,
    durationValidations: ArrayList<FieldValidations>?,
    listOfFitnessData: SnapshotStateList<FitnessFieldData>,
    checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit
) {
    val durationData =
        listOfFitnessData.find { it.trackerField?.fieldName?.lowercase() == "duration" }
    // The initial value is 0h 0m. The block below overwrites it on every composition whenever a
    // stored duration exists, so the stored value wins over the local state.
    var durationValue by remember { mutableStateOf<Hours>(FullHours(hours = 0, minutes = 0)) }

    // The stored duration is in minutes.
    durationData?.let { data ->
        data.inputValue?.let { input ->
            input.value?.toDouble()?.let { durationInMinutes ->
                val dur = Math.ceil(durationInMinutes)

                // Example: a stored value of 95.2 rounds up to 96, which gives 1 hour and 36
                // minutes.
                val originalHours = floor(dur / 60).toInt()
                val originalMinutes = (dur - (originalHours * 60)).toInt()

                val originalDuration =
                    FullHours(hours = originalHours, minutes = originalMinutes)
                // This is a state write during composition. The same value is assigned each time,
                // so it settles and does not loop.
                durationValue = originalDuration
            }
        }
    }

    Box(
        modifier = Modifier.padding(25.dp),
        contentAlignment = Alignment.TopStart
    ) {

        // Dividers use the brand colour, and the "h" and "m" texts separate the two wheels.
        HoursNumberPicker(
            dividersColor = ComposeBrandHelper.composeBrandingColor,
            value = durationValue,
            hoursDivider = {
                Text(text = "h")
            },
            minutesDivider = {
                Text(text = "m")
            },
            onValueChange = {
                durationValue = it
                setDurationValue(
                    it
                )
                val data = (durationValue.hours * 60) + (durationValue.minutes)
                durationValidations?.let {
                    // The total in minutes is validated, for example 2h 5m gives "125". The field
                    // name is passed as "Duration" with a capital D.
                    checkValidation(
                        data.toString(),
                        durationValidations,
                        "Duration"
                    )
                }
            }
        )
    }
}

// State readers and a state writer backing the intensity field row.
private fun readIntensityText(state: MutableState<String>): String {
    return state.value
}

private fun readIntensityFlag(state: MutableState<Boolean>): Boolean {
    return state.value
}

private fun writeIntensityFlag(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

// Row for the duration field: label, current value, validation message and a divider.
@Composable
fun DurationRow(
    trackerField: TrackerField,
    isRequired: Boolean,
    listOfFitnessData: SnapshotStateList<FitnessFieldData>,
    onDurationClick: () -> Unit,
) {
    // The whole row is clickable and opens the duration bottom sheet; there is no text input in
    // this row.
    val mModifier =
        Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 60.dp)
            .clickable { onDurationClick() }

    ConstraintLayout(modifier = mModifier) {
        val (title, displayValue, error, divider) = createRefs()

        val duration =
            listOfFitnessData.find { it.trackerField?.fieldName?.lowercase() == "duration" }

        // When validation passed, the value is centred vertically. When it failed or has not run
        // yet, the value is pinned to the top with extra padding, leaving room for the error text
        // under the title.
        val inputModifier =
            if (duration?.validationResult?.passed == true) {
                Modifier
                    .fillMaxWidth()
                    .padding(end = 35.dp)
                    .constrainAs(displayValue) {
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            } else {
                Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp, end = 35.dp)
                    .constrainAs(displayValue) {
                        top.linkTo(parent.top)
                    }
            }

        Box(
            modifier = inputModifier,
            contentAlignment = Alignment.TopStart,
        ) {
            val durationToDisplay = getDisplayDuration(duration)
            Text(
                text = durationToDisplay,
                modifier = Modifier.fillMaxWidth(),
                color =
                    if (duration?.inputValue == null) {
                        CommonColors.secondaryGray
                    } else {
                        CommonColors.textColor
                    },
                textAlign = TextAlign.End,
                style = CommonTextStyles.medium,
            )
        }

        // Mirrors the value's layout switch so that the title and the value stay aligned in both
        // states.
        val fieldNameModifier =
            if (duration?.validationResult?.passed == true) {
                Modifier
                    .padding(start = 25.dp)
                    .constrainAs(title) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
            } else {
                Modifier
                    .padding(start = 25.dp, top = 15.dp)
                    .constrainAs(title) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
            }

        // Required fields get a trailing asterisk after the display name.
        Text(
            text =
                if (isRequired) {
                    "${trackerField.fieldNameDisplay}*"
                } else {
                    trackerField.fieldNameDisplay
                },
            modifier = fieldNameModifier,
            style = CommonTextStyles.medium,
        )

        // An error is shown only when validation explicitly failed. A null result shows nothing,
        // and a null message shows an empty line.
        if (duration?.validationResult?.passed == false) {
            val errorMessage: String = duration.validationResult?.errorMessage.orEmpty()
            Text(
                text = errorMessage,
                modifier =
                    Modifier
                        .padding(horizontal = 25.dp, vertical = 10.dp)
                        .constrainAs(error) {
                            top.linkTo(title.bottom)
                        },
                color = CommonColors.cancelRed,
                style = CommonTextStyles.medium,
            )
        }

        // Divider
        Divider(
            modifier =
                Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .constrainAs(divider) {
                        bottom.linkTo(parent.bottom)
                    },
            color = CommonColors.tertiaryGray,
        )
    }
}

/**
 * Formats the entered duration (in minutes) as "hh:mm", or returns the
 * abbreviated minutes label when no value is present.
 */
@Composable
fun getDisplayDuration(data: FitnessFieldData?): String
{
    // The value is rounded up to whole minutes, and each part is padded to at least two digits.
    // For example, 95.2 gives "01:36", 0 gives "00:00", and 1500 gives "25:00", because padStart
    // never truncates.
    return data?.inputValue?.value?.toDouble()?.let {
        val timeVal = ceil(it)

        val hours = floor(timeVal / 60).toInt()
        val minutes = (timeVal - (hours * 60)).toInt()
        val hoursStr = hours.toString().padStart(2, '0')
        val minutesStr = minutes.toString().padStart(2, '0')

        "$hoursStr:$minutesStr"
    } ?: stringResource(id = R.string.abbreviated_minutes)
}

/**
 * Editable row for distance, steps or calories. It picks its placeholder and its data entry by
 * field name, and every keystroke is sent to updateInputValue and then checkValidation. For
 * distance, leaving the field or closing the keyboard triggers autoPopulateFields.
 */
@Composable
fun TextFieldRow(
    trackerField: TrackerField,
    isRequired: Boolean,
    distanceTypeString: String,
    listOfFitnessData: SnapshotStateList<FitnessFieldData>,
    checkValidation: (String, ArrayList<FieldValidations>, String) -> Unit,
    updateInputValue: (String, String, String) -> Unit,
    autoPopulateFields: () -> Unit,
) {

    val view = LocalView.current
    val viewTreeObserver = view.viewTreeObserver
    // One listener is registered per row and removed on dispose, so it does not outlive the row.
    // It fires on every global layout pass, so autoPopulateFields can run many times while the
    // keyboard is hidden, not only once when it closes.
    DisposableEffect(viewTreeObserver) {
        // Auto-populate the related fields once the keyboard is closed on the distance row
        val observer = ViewTreeObserver.OnGlobalLayoutListener {
            val isKeyBoardVisible = ViewCompat.getRootWindowInsets(view)
                ?.isVisible(WindowInsetsCompat.Type.ime())

            // A null result, when no root insets are available, is not treated as hidden and does
            // not trigger anything.
            if (isKeyBoardVisible == false) {
                when(trackerField.fieldName.lowercase()) {
                    "distance" -> {
                        autoPopulateFields()
                    }
                }
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(observer)
        onDispose {
            viewTreeObserver.removeOnGlobalLayoutListener(observer)
        }
    }

    ConstraintLayout (
        modifier = Modifier
            .sizeIn(minHeight = 60.dp)
            .fillMaxWidth()
    ) {

        val (fieldName, textField, errorMessage, divider) = createRefs()

        val focusManager = LocalFocusManager.current

        // Field names other than distance, steps and calories leave the label empty and data null.
        // Such a row has no placeholder and uses the unvalidated layout.
        var label = ""
        var data: FitnessFieldData? = null

        when(trackerField.fieldName.lowercase()) {
            "distance" -> {
                // The match is case-insensitive. Any distance type other than "miles" uses the
                // kilometre abbreviation.
                label = if(distanceTypeString.lowercase() == "miles")
                    stringResource(id = R.string.abbreviated_miles)
                else
                    stringResource(id = R.string.abbreviated_kilometers)

                data = listOfFitnessData.find {
                    it.trackerField?.fieldName?.lowercase() == "distance"
                }
            }
            "steps" -> {
                label = stringResource(id = R.string.view_tracker_steps).lowercase()
                data = listOfFitnessData.find {
                    it.trackerField?.fieldName?.lowercase() == "steps"
                }
            }
            "calories" -> {
                label = stringResource(id = R.string.abbreviated_calories)
                data = listOfFitnessData.find {
                    it.trackerField?.fieldName?.lowercase() == "calories"
                }
            }
        }

        // Same layout switch as the duration row: the field is centred when validation passed and
        // pinned to the top otherwise.
        val inputModifier = if(data?.validationResult?.passed == true) {
            Modifier
                .fillMaxWidth()
                .padding(end = 25.dp)
                .constrainAs(textField) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                }
        }
        else {
            Modifier
                .fillMaxWidth()
                .padding(end = 25.dp)
                .constrainAs(textField) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                }
        }

        // The stored value is rounded to two decimals for display. For distance, the unit is
        // appended to the text inside the field, so the string given to onValueChange also
        // contains whatever is left of that suffix after the user's edit.
        var logValue = DecimalDisplayHelper.roundValueToTwoDecimals(data?.inputValue?.value)
        // The suffix is added only to non-empty values, so an empty field still shows its
        // placeholder label.
        if(trackerField.fieldName.lowercase() == "distance" && logValue.isNotEmpty()) {
            logValue = "$logValue $distanceTypeString"
        }

        Box(modifier = inputModifier) {
            // The input is updated before it is validated on each keystroke, and both calls
            // receive the raw new text.
            TextField(
                value = logValue,
                onValueChange = { newValue ->
                    updateInputValue(newValue, trackerField.fieldName, trackerField.fieldNameDisplay)
                    checkValidation(newValue, trackerField.fieldValidations, trackerField.fieldName)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { focusState ->
                        if (!focusState.isFocused && trackerField.fieldName.lowercase() == "distance") {
                            // Focus loss is a second trigger besides the layout listener above, so
                            // one distance edit can call autoPopulateFields more than once.
                            autoPopulateFields()
                        }
                    },
                textStyle = CommonTextStyles.medium.copy(textAlign = TextAlign.End),
                placeholder = {
                    Text(
                        text = label,
                        modifier = Modifier.fillMaxWidth(),
                        style = CommonTextStyles.medium.copy(textAlign = TextAlign.End)
                    )
                },
                visualTransformation = VisualTransformation.None,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(
                    onDone = { focusManager.clearFocus() }
                ),
                colors = TextFieldDefaults.colors().copy(
                    unfocusedContainerColor = Color.White,
                    focusedContainerColor = Color.White,
                    errorContainerColor = Color.White,
                    errorLabelColor = MaterialTheme.colorScheme.error,
                    disabledIndicatorColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                )
            )
        }

        val fieldNameDisplay = if (isRequired) "${trackerField.fieldNameDisplay}*" else trackerField.fieldNameDisplay
        val fieldNameModifier = if (data?.validationResult?.passed == true) {
            Modifier
                .padding(start = 25.dp)
                .constrainAs(fieldName) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                }
        } else {
            Modifier
                .padding(start = 25.dp, top = 15.dp)
                .constrainAs(fieldName) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        }

        Text(
            text = fieldNameDisplay,
            modifier = fieldNameModifier,
            style = CommonTextStyles.medium
        )

        // The error appears only when validation explicitly failed, and it is placed under the
        // field name.
        if(data?.validationResult?.passed != null && data.validationResult?.passed == false) {
            Text(
                text = data.validationResult?.errorMessage ?: "",
                modifier = Modifier
                    .padding(horizontal = 25.dp, vertical = 10.dp)
                    .constrainAs(errorMessage) {
                        top.linkTo(fieldName.bottom)
                        start.linkTo(parent.start)
                    },
                color = CommonColors.cancelRed,
                style = CommonTextStyles.medium
            )
        }


        Divider(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .constrainAs(divider) {
                    bottom.linkTo(parent.bottom)
                },
            color = CommonColors.tertiaryGray
        )
    }
}
