/*
 * Shows the detail view of a challenge the user has not joined yet and drives its join flow.
 * AvailableChallengeDetailScreen lays AvailableChallengeDetailComponent under a modal bottom
 * sheet. A personal challenge's join button opens that sheet, while other challenges join through
 * the view model directly. Inside the sheet, BottomSheetContainer keeps the chosen start date and
 * the peer-to-peer checkbox and slides between a date page and an invite page, so both values
 * survive the switch. Each page ends in a one-shot view model call: joinPersonalChallenge for a
 * plain personal join, or joinPeerToPeerPersonalChallenge once at least one user is picked.
 */
package com.cylarix.cylarix.view4.challengeDetail

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import kotlinx.coroutines.launch
import sdk.pendo.io.pendoStateModifier
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.WideBrandingColorButton
import android.app.Activity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.GenericRowWithChevronSVG
import androidx.compose.material.Divider
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.ui.text.style.TextAlign
import com.cylarix.cylarix.network2.userSearchItemInterface
import com.cylarix.cylarix.view4.WideBrandingColorButtonDisabled
import java.time.format.DateTimeFormatter

// Wraps the available challenge detail in a modal bottom sheet that holds the join flow.
@kotlin.OptIn(ExperimentalMaterialApi::class)
@Composable
fun AvailableChallengeDetailScreen(
    viewModel: ChallengeDetailViewModel,
    program: V3Program,
    closeActivity: () -> Unit,
    allowPeerToPeer: Boolean,
    showTeamModal: () -> Unit
) {
    // Scope for the sheet's show and hide calls, which suspend while the sheet animates and so
    // cannot run directly inside click callbacks.
    val scope = rememberCoroutineScope()
    val isJoinModalOpen = remember { mutableStateOf(false) }
    // Held at true, so the sheet moves straight between hidden and fully expanded with no
    // half-open stop.
    val skipHalfExpanded = remember { mutableStateOf(true) }
    // The sheet starts hidden. confirmValueChange returns true, so every state change passed to it
    // is accepted, and each one clears isJoinModalOpen.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { bottomSheetValue ->
            isJoinModalOpen.value = false
            true
        },
        skipHalfExpanded = skipHalfExpanded.value
    )
    // Passed down as the join action for personal challenges: it marks the modal open and then
    // expands the sheet in the remembered scope.
    val onSheetClick: () -> Unit = {
        isJoinModalOpen.value = true
        scope.launch { bottomSheetState.show() }
    }
    // Handed to the sheet content so its Cancel text can close the sheet without owning the sheet
    // state.
    val hideBottomSheet: () -> Unit = { scope.launch { bottomSheetState.hide() } }
    val bottomShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

    // The pendo modifier receives the sheet state. The detail page is drawn as the background and
    // BottomSheetContainer as the sheet body, with top corners rounded by 16 dp.
    ModalBottomSheetLayout(
        modifier = Modifier.pendoStateModifier(state = bottomSheetState),
        sheetContent = {
            BottomSheetContainer(viewModel, program, closeActivity, hideBottomSheet, allowPeerToPeer)
        },
        sheetState = bottomSheetState,
        sheetShape = bottomShape
    ) {
        // Composed as the background content, so it stays in place underneath while the sheet is
        // open.
        AvailableChallengeDetailComponent(viewModel, program, onSheetClick, showTeamModal)
    }
}

/**
 * Hosts the two pages of the join sheet and owns the state they share. The start date and the
 * peer-to-peer checkbox live here rather than in the pages because AnimatedContent drops a page
 * from composition once it has slid away, and anything remembered inside that page would be lost.
 * The date page reads and writes both values. The invite page gets only the date and the callback
 * that switches back.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun BottomSheetContainer(
	viewModel: ChallengeDetailViewModel,
	program: V3Program,
	closeActivity: () -> Unit,
	hideBottomSheet: () -> Unit,
	allowPeerToPeer: Boolean,
) {
	// true shows the date page and false shows the invite page; toggleScreen flips it, and both
	// pages call it to move in either direction.
	var isOnFirstScreen by remember { mutableStateOf(true) }
	val toggleScreen = { isOnFirstScreen = !isOnFirstScreen }
	// Recomputed on each recomposition but read only by the remember below, so only the first
	// composition's value counts. Example: at 21:30 local time on offset -05:00 this yields the
	// millis of 21:30 UTC on the same calendar day, whereas the true instant is already 02:30 UTC
	// on the next day.
	val timestampNow = LocalDateTime.now().atZone(ZoneOffset.UTC).toInstant().toEpochMilli()
	// Read at offset UTC, so the fields match the device's local wall-clock time and the local
	// calendar day.
	var selectedDate by remember { mutableStateOf(OffsetDateTime.ofInstant(Instant.ofEpochMilli(timestampNow), ZoneOffset.UTC)) }
	// Called by the date page whenever the picker holds a selection, so the invite page and the
	// join call both see the latest picked day.
	val setSelectedDate: (OffsetDateTime) -> Unit = {
		selectedDate = it
	}
	// Decides both the label of the date page's main button and whether that button advances to
	// the invite page or joins at once.
	var isCheckedState by remember { mutableStateOf(false) }
	val toggleCheckedState = { isCheckedState = !isCheckedState }

	// Slides horizontally between the date selection screen and the peer-to-peer screen
	AnimatedContent(isOnFirstScreen, transitionSpec = {
		if (isOnFirstScreen) {
			// The target is the date page, meaning the user is going back. The date page enters
			// from the left edge while the invite page leaves to the right. Only the entering side
			// uses the 600 ms linear tween; the exit keeps the default spec.
			slideInHorizontally(
				animationSpec = tween(durationMillis = ANIMATION_DURATION, easing = LinearEasing),
				initialOffsetX = { fullWidth -> -fullWidth },
			) with slideOutHorizontally(
				targetOffsetX = { fullWidth -> fullWidth },
			)
		} else {
			// The target is the invite page. It enters from the right edge and the date page
			// leaves to the left, so forward and back moves run in opposite directions.
			slideInHorizontally(
				animationSpec = tween(durationMillis = ANIMATION_DURATION, easing = LinearEasing),
				initialOffsetX = { fullWidth -> fullWidth },
			) with slideOutHorizontally(
				targetOffsetX = { fullWidth -> -fullWidth }
			)
		}
	}) {
		// Branches on the content lambda's own target value rather than on isOnFirstScreen, so
		// each page keeps its own content while it slides out.
		when (it) {
			true -> {
				// The date is passed twice: once as the current value used by the join button, and
				// once as epoch millis that give the picker its starting selection.
				AvailableChallengeSelectDateComponent(
					viewModel,
					hideBottomSheet,
					toggleScreen,
					selectedDate,
					setSelectedDate,
					allowPeerToPeer,
					isCheckedState,
					toggleCheckedState,
					selectedDate.toInstant().toEpochMilli(),
				)
			}

			false -> {
				// Receives selectedDate as the start time; toggleScreen is its only route back to
				// the date page.
				AvailableChallengeSelectPeerToPeerComponent(viewModel, toggleScreen, selectedDate)
			}
		}
	}
}


/**
 * Shows a single-button dialog. Callers compose it only while their flag is true, so the toggle it
 * calls on close hides it.
 */
@Composable
fun PeerToPeerInfoDialog(
	toggleShowInfoDialog: () -> Unit,
) {
	CommonDialog(
		title = stringResource(R.string.available_program_p2p_title),
		text = stringResource(R.string.available_program_p2p_text),
		leftButton = CommonDialogButton(
			text = stringResource(R.string.general_close),
			color = CommonColors.secondaryGray,
			onClick = { toggleShowInfoDialog() },
		),
		rightButton = null,
	)
}

/**
 * Duration in milliseconds of the entering slide between the two sheet pages.
 */
private const val ANIMATION_DURATION = 600

/**
 * First page of the join sheet: a start date picker, an optional peer-to-peer checkbox and a
 * Cancel/Join row. It does not hold the date or the checkbox itself; both come from
 * BottomSheetContainer through parameters and setter callbacks. initialSelectedDate only seeds the
 * picker the first time its state is created. With the checkbox set, the main button moves to the
 * invite page. Without it, the button joins the personal challenge with the selected date.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AvailableChallengeSelectDateComponent(
    viewModel: ChallengeDetailViewModel,
    hideBottomSheet: () -> Unit,
    toggleOnFirstScreen: () -> Unit,
    selectedDate: OffsetDateTime?,
    setSelectedDate: (OffsetDateTime) -> Unit,
    allowPeerToPeer: Boolean,
    checkedState: Boolean,
    toggleCheckedState: () -> Unit,
    initialSelectedDate: Long
) {

    val scope = rememberCoroutineScope()
    var showInfoDialog by remember {
        mutableStateOf(false)
    }
    // Remembered once, yet it still flips the current value, because the by delegate reads and
    // writes the same state object on every call.
    val toggleShowInfoDialog: () -> Unit = remember { { showInfoDialog = !showInfoDialog } }
    // Guards against joining more than once on repeated taps
    var clickEnabled by remember {
        mutableStateOf(true)
    }

    // The whole page scrolls as one column, so the picker and the button row can be reached when
    // they do not fit the sheet's height.
    Column(modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxWidth()) {

        if (showInfoDialog) {
            PeerToPeerInfoDialog(toggleShowInfoDialog)
        }

        Text(
            text = stringResource(id = R.string.available_program_select_start_date),
            modifier = Modifier.padding(top = 8.dp, start = 25.dp),
            style = TextStyle(
                fontSize = 16.sp,
                fontFamily = FontFamily.SansSerif,
                fontWeight = FontWeight.Normal
            ),
        )

        // The checkbox row exists only when peer to peer is allowed. Otherwise checkedState stays
        // at its false start value and the button always joins directly.
        if (allowPeerToPeer) {
            Row(
                modifier = Modifier
                    .height(65.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 25.dp)
                    .clickable {},
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {

                Row(
                    modifier = Modifier.fillMaxHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Flips the shared state in BottomSheetContainer, which also switches the
                    // button label below between Next and Join on the next recomposition.
                    Checkbox(
                        checked = checkedState,
                        onCheckedChange = { toggleCheckedState() },
                        colors = CheckboxDefaults.colors(ComposeBrandHelper.composeBrandingColor)
                    )
                    Text(
                        text = stringResource(id = R.string.available_program_make_peer_to_peer),
                        style = TextStyle(
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily.SansSerif
                        ),
                    )
                }
                // Opens the same explanatory dialog that the invite page's info icon opens.
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "Info",
                    modifier = Modifier
                        .size(32.dp)
                        .clickable { toggleShowInfoDialog() },
                    tint = colorResource(id = R.color.tracker_button_disabled)
                )
            }
        }
        // The initial millis are read only when the state is first remembered, so later changes to
        // selectedDate do not move the picker. The allowed days come from
        // AvailableChallengeSelectableDates.
        val datePickerState = rememberDatePickerState(
            initialSelectedDateMillis = initialSelectedDate,
            initialDisplayMode = DisplayMode.Picker,
            selectableDates = AvailableChallengeSelectableDates,
        )
        DatePicker(
            state = datePickerState,
            title = null,
            headline = null,
            showModeToggle = false,
            colors = DatePickerDefaults.colors(
                selectedDayContentColor = Color.White,
                selectedDayContainerColor = ComposeBrandHelper.composeBrandingColor
            ),
        )

        // Runs on every composition of this page. Whenever the picker holds a day, that day is
        // copied up to the parent; while no day is selected, the parent keeps its earlier date.
        datePickerState.selectedDateMillis?.let {
            val instant = Instant.ofEpochMilli(it)
            // The picker reports days as UTC epoch millis, so reading them at offset UTC keeps the
            // tapped day. Example: at offset -05:00, millis for 00:00 UTC would land on 19:00 of
            // the previous day.
            setSelectedDate(instant.atOffset(ZoneOffset.UTC))
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.general_cancel),
                    modifier = Modifier.clickable {
                        // hideBottomSheet launches its own coroutine, so this outer launch only
                        // wraps that call.
                        scope.launch {
                            hideBottomSheet()
                        }
                    }
                )
            }

            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.Start
            ) {
                // The second argument keeps the button enabled; the click logic below decides what
                // a tap does.
                WideBrandingColorButton(
                    if (checkedState) {
                        stringResource(R.string.general_next)
                    } else {
                        stringResource(R.string.general_join)
                    },
                    true,
                    {
                        // A null date makes the tap do nothing. With the checkbox set, the tap
                        // only moves to the invite page and leaves the join to that page.
                        if (selectedDate != null) {
                            if (checkedState) {
                                toggleOnFirstScreen()
                            } else {
                                if (clickEnabled) {
                                    clickEnabled = false
                                    // clickEnabled is cleared before the call and never set back
                                    // here, so repeated taps start at most one join while this
                                    // page stays composed.
                                    viewModel.joinPersonalChallenge(selectedDate)
                                }
                            }
                        }
                    })
            }
        }
    }
}

// Builds the join controls, the points and time summary, the video section and the rewards row
// for a challenge that is still available to join.
@Composable
fun AvailableChallengeDetailComponent(
    viewModel: ChallengeDetailViewModel,
    program: V3Program,
    onSheetClick: () -> Unit,
    showTeamModal: () -> Unit
) {
    // The !! requires the view model's rewardSystem to be non-null, and the summary below likewise
    // needs totalPossibleCurrency and currencyEarned to be non-null. A null currency name becomes
    // an empty string.
    val currencyName = viewModel.uiState.rewardSystem!!.currencyName ?: ""
    val context = LocalContext.current
    // The cast throws unless the composition's context is an Activity; the rewards click handler
    // receives this activity.
    val activity = context as Activity
    val awards = program.detail.awards
    val faqs = program.detail.faqs
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One-shot guard shared by the group and non-group join paths. Whichever path calls
        // viewModel.joinChallenge first clears it, so no later tap on either path calls it again
        // while this state is remembered.
        var getHealthClickJoinGroup = remember { mutableStateOf(true) }
        // Only non-personal programs show their start and end dates here; a personal program's
        // start is picked in the bottom sheet instead.
        if (!program.isPersonal) {
            ProgramStartEndDate(program.detail.programDateDisplay)
        }
        Spacer(modifier = Modifier.height(30.dp))
        // join challenge button
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // Group programs show either the admin-only invite banner or a team join button, and
            // every other program gets a single join button.
            if (program.isGroup()) {
                if (program.isGroupAdminOnlyInvite()) {
                    GroupAdminInviteOnlyBanner()
                } else {
                    Text(stringResource(R.string.group_participate_in_challenge), modifier = Modifier.padding(bottom = 20.dp), color = Color.Black, style = CommonTextStyles.medium)
                    // The team modal opens in every case except a group challenge with no groups
                    // created where the user cannot create one. In that case the tap joins the
                    // challenge directly, at most once.
                    JoinTeamButton(program, showTeamModal = { if (!program.isGroupChallengeAndNoGroupsCreated() || program.canCreateGroup()) { showTeamModal() } else { if (getHealthClickJoinGroup.value) { getHealthClickJoinGroup.value = false
                                viewModel.joinChallenge() } } }
                    )
                }
            } else {
                // Records a Pendo event for the four challenge types listed, and none for any
                // other type, before choosing how to join.
                WideBrandingColorButton(stringResource(R.string.general_join_challenge), true, {
                    // pendo event
                    when (program.typeEnum) { V3Program.TypeEnum.Challenge_YesNo -> { PendoHelper.trackEvent(PendoEvent.Join_Button_YesNoChallenge)
                        }
                        V3Program.TypeEnum.Challenge_SelfReport -> { PendoHelper.trackEvent(PendoEvent.Join_Button_SelfReportChallenge)
                        }
                        V3Program.TypeEnum.Challenge_Fitness -> { PendoHelper.trackEvent(PendoEvent.Join_Button_FitnessChallenge)
                        }
                        V3Program.TypeEnum.Challenge_Count -> { PendoHelper.trackEvent(PendoEvent.Join_Button_CountChallenge)
                        }
                        else -> { }
                    }
                    // Personal programs open the date sheet and join from there; all others join
                    // immediately through the shared guard.
                    if (program.isPersonal) {
                        onSheetClick()
                    } else {
                        if (getHealthClickJoinGroup.value) { getHealthClickJoinGroup.value = false
                            viewModel.joinChallenge()
                        }
                    }
                })
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // A null or empty description leaves the section out.
        program.detail.description?.let {
            if (it.isNotEmpty()) {
                ChallengeDescriptionComponent(it.toString())
            }
        }
        // points and time remaining
        PointsAndTimeRemaingingComponent(
            V3Program.StatusEnum.Available,
            program.isPersonal,
            currencyName,
            hasStarted = false,
            hasEnded = false,
            startDate = program.startDate,
            endDate = program.endDate,
            statusTopText = program.detail.statusTopText, statusBottomText = program.detail.statusBottomText,
            pointsDisplayText = program.pointsDisplayText ?: "",
            totalPossibleCurrency = program.totalPossibleCurrency!!.toFloat(),
            currencyEarned = program.currencyEarned!!.toFloat()
        )
        Spacer(modifier = Modifier.height(30.dp))
        VideoComponent(program)
        // The rewards row appears only when the program lists at least one award. Its click passes
        // the program name, the awards and the activity to onRewardsClicked.
        if (!awards.isNullOrEmpty()) {
            GenericRowWithChevronSVG(painterResource(R.drawable.svg_bottom_nav_trophy_icon), stringResource(R.string.bottom_nav_rewards), onClick = { onRewardsClicked(program.name, awards, activity) })
        }
    }
}

// Peer-to-peer selection for an available challenge: info and delete dialogs, the date row
// and the invite controls.
@Composable
fun AvailableChallengeSelectPeerToPeerComponent(viewModel: ChallengeDetailViewModel, toggleOnFirstScreen: () -> Unit, time: OffsetDateTime?){
    // Never changed, so the checkbox always shows as checked. Tapping it returns to the date page,
    // where the shared checkbox state is still true.
    val checkboxChecked by remember {mutableStateOf(true)}
    var showInfoDialog by remember { mutableStateOf(false) }
    val toggleShowInfoDialog: () -> Unit = { showInfoDialog = !showInfoDialog }
    // The user picked for removal. It stays null until setDeleteUser runs, and the dropdown below
    // receives that setter together with the dialog toggle.
    var deleteUser by remember{mutableStateOf<userSearchItemInterface?>(null)}
    val setDeleteUser:(userSearchItemInterface)-> Unit = { deleteUser = it }
    var showPeerP2PDeleteDialog by remember { mutableStateOf(false) }
    val togglePeerP2PDeleteDialog: () -> Unit = { showPeerP2PDeleteDialog = !showPeerP2PDeleteDialog }
    var clickEnabled by remember {mutableStateOf(true)}
    Column (
        modifier= Modifier
            .padding(horizontal = 8.dp, vertical = 20.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        if (showInfoDialog) PeerToPeerInfoDialog(toggleShowInfoDialog)
        // Needs both the flag and a chosen user, because the dialog takes a non-null user. The
        // dialog is given viewModel::removeSelectedUser as its removal action.
        if (showPeerP2PDeleteDialog && deleteUser != null) PeerP2PDeleteDialog(
            togglePeerP2PDeleteDialog,
            viewModel::removeSelectedUser,
            deleteUser!!
        )
        Text(
            text = stringResource(R.string.available_program_select_start_date),
            style = TextStyle(
                color = CommonColors.textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
                textAlign = TextAlign.Center,
                lineHeight = 50.sp
            ),
        )
        Row(
            modifier=Modifier
                .height(65.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ){
            Row(
                modifier=Modifier
                    .fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Checkbox(
                    checked = checkboxChecked,
                    onCheckedChange = { toggleOnFirstScreen() },
                    colors = CheckboxDefaults.colors(
                        checkedColor = ComposeBrandHelper.getComposeBrandingColor() // Customize the checked color
                    ),
                )
                Text(
                    text = stringResource(id = R.string.available_program_make_peer_to_peer), // Your checkbox label text
                    style = TextStyle(
                        color = CommonColors.textColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(400),
                        lineHeight = 50.sp
                    ),
                )
            }
            Icon(Icons.Outlined.Info, "Info", Modifier.size(32.dp).clickable { toggleShowInfoDialog() }, colorResource(id = R.color.tracker_button_disabled))
        }
        Divider(
            color = colorResource(id = R.color.coaching_divider_color), // Set the color of the separator line
            thickness = 1.dp // Adjust the thickness as per your requirement
        )
        // The date range row is shown only when a start time was passed; tapping it returns to the
        // date page so the start can be changed.
        if (time != null) {
            // The pattern gives a short month name, a two-digit day and the year. It reads the
            // fields at the stored offset, which the date page sets to UTC.
            val formatter = DateTimeFormatter.ofPattern("MMM dd, yyyy")
            // The end is always 30 days after the start. Example: a start on the 5th of a 31-day
            // month ends on the 4th of the next month.
            val endTime = time.plusDays(30)
            Row (
                modifier=Modifier.height(65.dp)
                    .fillMaxWidth().clickable { toggleOnFirstScreen()},
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.available_program_date_range),
                    style = TextStyle(
                        color = CommonColors.textColor,
                        fontSize = 18.sp,
                        fontWeight = FontWeight(400),

                        ),
                )
                Row (
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = formatter.format(time) + " - " + formatter.format(endTime),
                        style = TextStyle(
                            color = CommonColors.textColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight(300),
                            textAlign = TextAlign.Center,
                            lineHeight = 50.sp
                        ),
                    )
                    Icon(
                        Icons.Outlined.ChevronRight,
                        "Info",
                        Modifier.size(32.dp),
                        colorResource(id = R.color.tracker_button_disabled)
                    )
                }
            }
        }
        Divider(
            color = colorResource(id = R.color.coaching_divider_color), // Set the color of the separator line
            thickness = 1.dp // Adjust the thickness as per your requirement
        )
        Text(
            text = stringResource(id = R.string.available_program_invite_users),
            modifier = Modifier.padding(top = 6.dp),
            style = TextStyle(
                color = CommonColors.textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight(400),
                lineHeight = 50.sp
            ),
        )
        // The selected users come from the view model's UI state, and the dropdown gets a fresh
        // ArrayList copy of them. Adding or removing users goes back through the view model
        // callbacks.
        val inviteList = viewModel.uiState.selectedUsers
        AutocompleteDropdownExample(ArrayList(inviteList), viewModel.uiState.searchTerm, viewModel.uiState.searchResults, viewModel::updateSearchTerm, viewModel::addSelectedUser, viewModel::removeSelectedUser, togglePeerP2PDeleteDialog, setDeleteUser)
        Row(modifier = Modifier
            .fillMaxWidth(), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.Top){
            // Sending is offered only when at least one user is selected; with none, the disabled
            // button variant is shown instead.
            val canSend = inviteList.isNotEmpty()
            if (canSend) WideBrandingColorButton(
                text = stringResource(id = R.string.available_program_send_invite),
                enabled = canSend,
                onClick = {
                    if (time!=null && clickEnabled) {
                        // Cleared before the call and not reset here, so repeated taps send at
                        // most one join request while this page is composed. A null time makes the
                        // tap do nothing.
                        clickEnabled = false
                        viewModel.joinPeerToPeerPersonalChallenge(time)
                    }
                }
            )
            else WideBrandingColorButtonDisabled( text = stringResource(id = R.string.available_program_send_invite))
        }
    }
}
