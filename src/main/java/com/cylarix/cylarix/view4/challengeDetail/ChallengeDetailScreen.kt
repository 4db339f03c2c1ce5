/*
 * Builds the challenge detail screen in Compose, driven by the fields of
 * ChallengeDetailViewModel.uiState. ChallengeDetailScreenWithModal wraps everything in a modal
 * bottom sheet that shows either the self-report sheet or the team picker, depending on two local
 * flags. ChallengeDetailScreen draws the header, the banner and a body chosen by program status:
 * invited, available, or a Progress/Details tab pair for any other status. Until the detail
 * arrives, the screen shows the StubProgram's name and banner with a spinner. Bookmark changes,
 * tab taps and quick-track completion flow out through BookmarkHelperKotlin, PendoHelper and
 * EventBus.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.Manifest
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.with
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.ActivityCompat
import coil.compose.AsyncImage
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.Action.ActionEnum
import com.cylarix.cylarix.network1.v3Challenges.ProgramGroup
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network1.v3Challenges.V3Program.StatusEnum
import com.cylarix.cylarix.network1.v3Challenges.V3Program.TypeEnum
import com.cylarix.cylarix.repositories.programs.StubBannerType
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.view3.home.QuickTrackCongratulationsHelper
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.GenericHeaderWithBookmark
import com.cylarix.cylarix.view4.GenericSnackBar
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view4.noRippleClickable
import com.cylarix.cylarix.view4.activities.hexToColor
import com.cylarix.cylarix.view4.bookmark.BookmarkHelperKotlin
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.QuickTrackFitnessHelper
import com.cylarix.cylarix.view4.challengeDetail.quickTrack.helpers.TrackerHelperFactory
import com.cylarix.cylarix.view4.challengeDetail.team.TeamPickerBottomSheet
import com.cylarix.cylarix.view4.filePicker.CameraFilePickerResult
import com.cylarix.cylarix.view4.selfReport.SelfReportBottomSheet
import com.cylarix.cylarix.view4.selfReport.SelfReportDataModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import sdk.pendo.io.pendoStateModifier

/**
 * Picks the title from the stub first and falls back to the loaded detail, so the name shown while
 * loading stays the same once the detail arrives. With neither present it returns the literal
 * "Error".
 */
fun getProgramName(stubProgram: StubProgram?, v3DetailResponse: V3DetailResponse?): String {
    stubProgram?.let {
        return stubProgram.name
    }
    v3DetailResponse?.let {
        return it.program.name
    }
    return "Error"
}

/**
 * Shows a bookmarkable header only when a stub and a loaded program both exist,
 * program.isBookmarkable() holds, and the status is not Available. Every other case falls through
 * to a plain GenericHeader with the same title.
 */
@Composable
fun ChallengeDetailHeader(
    viewModel: ChallengeDetailViewModel,
    stubProgram: StubProgram?,
    showSnackBar: (message: String) -> Unit
) {
    val program = viewModel.uiState.challengeDetail?.program
    val bookmarked = viewModel.uiState.isBookmarked
    // Resolved here because stringResource is composable and cannot be called inside the
    // LaunchedEffect coroutine below.
    val bookmarksAdded = stringResource(R.string.bookmarks_added)
    val bookmarksRemoved = stringResource(R.string.bookmarks_removed)
    if (stubProgram != null && program != null && program.isBookmarkable() && program.status != StatusEnum.Available) {
        // Keyed on snackBarValue, so it reruns only when the view model reports a new bookmark
        // outcome. Add and Remove adjust the per-status counter before the snackbar shows.
        // Statuses other than Completed and Current show the snackbar without touching a counter.
        LaunchedEffect(viewModel.uiState.snackBarValue) {
            if (viewModel.uiState.snackBarValue == BookmarkSnackBarValue.Add) {
                when (program.status) {
                    StatusEnum.Completed -> BookmarkHelperKotlin.incrementCompletedBookmarkCount()
                    StatusEnum.Current -> BookmarkHelperKotlin.incrementCurrentBookmarkCount()
                    else -> {}
                }
                showSnackBar(bookmarksAdded)
            } else if (viewModel.uiState.snackBarValue == BookmarkSnackBarValue.Remove) {
                when (program.status) {
                    StatusEnum.Completed -> BookmarkHelperKotlin.decrementCompletedBookmarkCount()
                    StatusEnum.Current -> BookmarkHelperKotlin.decrementCurrentBookmarkCount()
                    else -> {}
                }
                showSnackBar(bookmarksRemoved)
            }
        }

        // Remembered locally, so the limit-exceeded dialog stays open across recompositions until
        // its OK button clears the flag.
        var isDialogVisible by remember { mutableStateOf(false) }
        if (isDialogVisible) {
            CommonDialog(
                title = stringResource(R.string.bookmarks_error_title),
                text = stringResource(
                    R.string.bookmarks_error_message,
                    BookmarkHelperKotlin.BOOKMARK_LIMIT
                ),
                leftButton = null,
                rightButton = CommonDialogButton(
                    stringResource(R.string.general_ok),
                    colorResource(R.color.accept_reject_blue)
                ) {
                    isDialogVisible = false
                }
            )
        }
        GenericHeaderWithBookmark(getProgramName(stubProgram, viewModel.uiState.challengeDetail), bookmarked) {
            PendoHelper.trackEvent(PendoEvent.Bookmark_Icon_Challenge_Detail)
            // The bookmarked state decides between removing and adding. Removal skips the limit
            // check, so a user at the limit can always unbookmark.
            if (bookmarked) {
                viewModel.unbookmarkChallenge(stubProgram)
            } else {
                // Check. If max bookmarks, show error. Else, bookmark.
                if (BookmarkHelperKotlin.getBookmarkCount() >= BookmarkHelperKotlin.BOOKMARK_LIMIT) {
                    isDialogVisible = true
                } else {
                    viewModel.bookmarkChallenge(stubProgram)
                }
            }
        }
    } else {
        GenericHeader(getProgramName(stubProgram, viewModel.uiState.challengeDetail))
    }
}

/**
 * Adds the bottom sheet around ChallengeDetailScreen once the detail has loaded. The two
 * remembered flags pick which sheet body renders, and the three lambdas below are the only places
 * that set those flags and move the sheet.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalAnimationApi::class)
@Composable
fun ChallengeDetailScreenWithModal(
    viewModel: ChallengeDetailViewModel,
    stubProgram: StubProgram?,
    cameraFilePickerResult: CameraFilePickerResult?,
    cameraVisible: Boolean,
    closeActivity: () -> Unit,
    setCameraVisibleFalse: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val uiState = viewModel.uiState
    // These lambdas forward team actions and refresh to the view model, so the sheet composables
    // never receive the view model itself.
    val joinSwitchGroup = { group: ProgramGroup -> viewModel.joinGroup(group) }
    val createTeam = { name: String -> viewModel.createGroup(name) }
    val getTeamMembers = { groupId: String -> viewModel.getGroupMembers(groupId) }
    val refresh = { viewModel.refreshData() }

    // Requests the first load on every composition until uiState.initialized becomes true. Without
    // a stub program nothing is requested.
    if (!uiState.initialized && stubProgram != null) {
        viewModel.getInitialData(stubProgram.id, stubProgram.ownerId)
    }

    // The sheet exists only after challengeDetail is set. Before that the layout holds no sheet
    // and no inner screen.
    if (uiState.challengeDetail != null) {
        var isSheetOpenSelfReport by remember { mutableStateOf(false) }
        var isSheetOpenTeam by remember { mutableStateOf(false) }
        // Every change this callback sees clears the self-report flag, and a change to Hidden also
        // clears the team flag and resets the create-group status. It always returns true so no
        // change is ever vetoed. skipHalfExpanded limits the sheet to Hidden and Expanded.
        val bottomSheetState = rememberModalBottomSheetState(
            ModalBottomSheetValue.Hidden,
            confirmValueChange = {
                isSheetOpenSelfReport = false
                if (it == ModalBottomSheetValue.Hidden) {
                    isSheetOpenTeam = false
                    viewModel.resetCreateGroupStatus()
                }
                true
            },
            skipHalfExpanded = true

        )

        // The flag is set before show() is launched, so the sheet content already composes the
        // self-report branch while it animates open.
        val showSelfReportSheet: () -> Unit = {
            isSheetOpenSelfReport = true
            coroutineScope.launch {
                bottomSheetState.show()
            }
        }

        // Resets the create-group status first, so a result left over from an earlier create
        // attempt is not shown when the team sheet reopens.
        val showTeamSheet: () -> Unit = {
            viewModel.resetCreateGroupStatus()
            isSheetOpenTeam = true
            coroutineScope.launch { bottomSheetState.show() }
        }

        // Passed to both sheet bodies as their close action. It clears both flags and the
        // create-group status before hiding, which matches what the confirmValueChange callback
        // does on a change to Hidden.
        val onSheetClick: () -> Unit = {
            isSheetOpenSelfReport = false
            isSheetOpenTeam = false
            viewModel.resetCreateGroupStatus()
            coroutineScope.launch { bottomSheetState.hide() }
        }

        // The view model raises this trigger to open the team sheet from outside the UI. Clearing
        // it right after opening means one raise opens the sheet once, instead of on every
        // recomposition.
        if (uiState.showChangeGroupModalTrigger) {
            showTeamSheet()
            viewModel.clearShowChangeGroupModalTrigger()
        }

        // pendoStateModifier is given the sheet state alongside the layout. The sheet body reads
        // the program again from uiState at composition time rather than capturing it once.
        ModalBottomSheetLayout(
            modifier = Modifier.pendoStateModifier(bottomSheetState),
            sheetContent = {
                val program = uiState.challengeDetail?.program
                ChallengeDetailScreenBottomSheetContent(
                    uiState = uiState,
                    cameraFilePickerResult = cameraFilePickerResult,
                    cameraVisible = cameraVisible,
                    setCameraVisibleFalse = setCameraVisibleFalse,
                    onSheetClick = onSheetClick,
                    isSelfReportModalOpen = isSheetOpenSelfReport,
                    isTeamModalOpen = isSheetOpenTeam,
                    program = program,
                    joinSwitchGroup,
                    refresh,
                    createTeam,
                    viewModel::resetCreateGroupStatus,
                    getTeamMembers
                )
            },
            sheetState = bottomSheetState,
            sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
        ) {
            // Renders as the layout's main content. The sheet-opening lambdas are handed down so
            // inner screens can open either sheet without owning its state.
            ChallengeDetailScreen(
                viewModel = viewModel,
                stubProgram = stubProgram,
                closeActivity = closeActivity,
                showSelfReportModal = showSelfReportSheet,
                showTeamModal = showTeamSheet
            )
        }
    } else {
        AnimatedVisibility(
                visible = uiState.challengeDetail == null,
                exit = fadeOut(animationSpec = tween(durationMillis = 1000))) {}
    }
}

/**
 * Renders the body of the open sheet. Either flag adds its section, so if both flags were true
 * both sections would compose one after the other.
 */
@Composable
fun ChallengeDetailScreenBottomSheetContent(
    uiState: UIState,
    cameraFilePickerResult: CameraFilePickerResult?,
    cameraVisible: Boolean,
    setCameraVisibleFalse: () -> Unit,
    onSheetClick: () -> Unit,
    isSelfReportModalOpen: Boolean,
    isTeamModalOpen: Boolean,
    program: V3Program?,
    joinSwitchGroup: (group: ProgramGroup) -> Unit,
    refresh: () -> Unit,
    createTeam: (name: String) -> Unit,
    resetCreateGroupStatus: () -> Unit,
    getTeamMembers: (groupId: String) -> Unit
) {
    if (isSelfReportModalOpen) {
        // The composition's context must be an Activity; the hard cast throws otherwise. The
        // Activity is needed for the permission check below.
        val activity = LocalContext.current as Activity
        // Both the detail and the view model's self-report model must be present. If either is
        // missing, the open sheet has no self-report content.
        if (uiState.challengeDetail != null && uiState.selfReportDataModel != null) {
            // Builds a fresh model from the program's selfReportStats, the stored model's details
            // and the program itself, so the sheet sees the current program values.
            val selfReportDataModel = SelfReportDataModel(
                uiState.challengeDetail!!.program.selfReportStats,
                uiState.selfReportDataModel!!.details,
                uiState.challengeDetail!!.program
            )
            // Android returns true here when the user has denied the camera permission before
            // without choosing not to be asked again. In that case the camera is turned off
            // through setCameraVisibleFalse before the sheet composes.
            val shouldShowRequestPermissionRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.CAMERA
                )
            if (shouldShowRequestPermissionRationale) {
                setCameraVisibleFalse()
            }
            SelfReportBottomSheet(selfReportDataModel, cameraFilePickerResult, cameraVisible, onSheetClick = onSheetClick)
        }
    }

    // The team picker needs a non-null program. Team actions, create-group status and join-group
    // members are all passed through from the caller.
    if (isTeamModalOpen && program != null) {
        TeamPickerBottomSheet(
            program,
            onSheetClick,
            joinSwitchGroup,
            refresh,
            createTeam,
            uiState.createGroupUIState,
            resetCreateGroupStatus,
            getTeamMembers,
            uiState.joinGroupMembers
        )
    }
}


/**
 * Draws the page body under a Scaffold whose snackbar host is shared with the header through
 * showSnackBar.
 */
@Composable
fun ChallengeDetailScreen(
    viewModel: ChallengeDetailViewModel,
    stubProgram: StubProgram?,
    closeActivity: () -> Unit,
    showSelfReportModal: () -> Unit,
    showTeamModal: () -> Unit
) {
    val uiState = viewModel.uiState

    // The host is remembered so queued snackbars survive recomposition. showSnackbar suspends
    // until the snackbar is dismissed, which is why each call launches its own coroutine.
    val snackBarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    val showSnackBar: (String) -> Unit = { message: String ->
        coroutineScope.launch {
            snackBarHostState.showSnackbar(message)
        }
    }

    // Repeats the first-load request so this screen also loads its data when it is composed
    // without the modal wrapper.
    if (!uiState.initialized && stubProgram != null) {
        viewModel.getInitialData(stubProgram.id, stubProgram.ownerId)
    }

    // Keyed on showCompletedDialog, so it runs whenever the flag changes but acts only on a change
    // to true. The event carries the stub's name, or an empty string when there is no stub.
    LaunchedEffect(uiState.showCompletedDialog) {
        if (uiState.showCompletedDialog) {
            // Clear the last quick-tracked challenge and announce the completed program.
            QuickTrackCongratulationsHelper.lastQTChallenge = null

            EventBus.getDefault().post(BottomNavActivity.QuickTrackCompletedProgramFromDetail(stubProgram?.name ?: ""))
        }
    }

    Scaffold(
        snackbarHost = { GenericSnackBar(snackBarHostState) },
    ) { contentPadding ->
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                Column (
                    modifier = Modifier.fillMaxSize(),
                    horizontalAlignment = Alignment.Start
                ) {
                    ChallengeDetailHeader(
                        viewModel = viewModel,
                        stubProgram = stubProgram,
                        showSnackBar = showSnackBar
                    )
                    val challengeDetail = uiState.challengeDetail
                    val rewardSystem = uiState.rewardSystem
                    val program = challengeDetail?.program
                    // The full body needs both the program and the reward system. With only a
                    // stub, a stub banner and spinner show instead; with neither, an error text
                    // shows.
                    if (program != null && rewardSystem != null) {

                        val selfReportDataModel = uiState.selfReportDataModel
                        // The reward system's flag is negated, so dontAllowPeerToPeer = true gives
                        // canBuddyUpJoin = false for the Available screen.
                        val canBuddyUpJoin = !rewardSystem.dontAllowPeerToPeer

                        // Program Banner
                        ProgramBanner(
                            bannerType = program.banner.type,
                            programName = program.name,
                            bannerUri = program.banner.url,
                            iconUri = program.banner.iconUrl,
                            bannerBackgroundColor = program.banner.backgroundColor
                        )

                        // Invited and Available each get a dedicated screen. Every other status,
                        // including Current and Completed, gets the tabbed progress/details
                        // screen.
                        when (program.status ) {
                            StatusEnum.Invited -> {
                                InvitedChallengeDetailScreen(
                                    viewModel = viewModel,
                                    program = program,
                                    closeActivity = closeActivity
                                )
                            }

                            StatusEnum.Available -> {
                                AvailableChallengeDetailScreen(
                                    viewModel = viewModel,
                                    program = program,
                                    closeActivity = closeActivity,
                                    canBuddyUpJoin,
                                    showTeamModal = showTeamModal
                                )
                            }

                            else -> {
                                CurrentOrCompleteChallengeDetailScreen(
                                    viewModel,
                                    program,
                                    closeActivity,
                                    selfReportDataModel,
                                    showSelfReportModal = showSelfReportModal,
                                    showTeamModal
                                )
                            }
                        }
                    } else if (stubProgram != null) {
                        // Stub banner with a spinner while the detail loads

                        ProgramBanner(
                            bannerType = if (stubProgram.bannerInfo.bannerType == StubBannerType.Text) "Custom" else "Standard",
                            programName = stubProgram.name,
                            bannerUri = stubProgram.bannerInfo.bannerImage,
                            iconUri = stubProgram.bannerInfo.thumbnailImage,
                            bannerBackgroundColor = stubProgram.bannerInfo.backgroundColor
                        )

                        // The stub banner above maps a Text banner type to "Custom" and every
                        // other type to "Standard", because ProgramBanner only checks for
                        // "Custom". The spinner then fills the body until the detail and reward
                        // system arrive.
                        SpinningProgressBar2()
                    } else {
                        // Reached only when there is no loaded program-and-reward-system pair and
                        // no stub to fall back on.
                        Text(text = "Error: viewModel & stubProgram are null")
                    }
                }

                AnimatedVisibility(
                    visible = uiState.loading,
                    exit = fadeOut(animationSpec = tween(durationMillis = 1000))) {
                }
            }
    }
}

/**
 * Shows the date strip, then the Progress/Details tab row, then the selected tab's content with a
 * horizontal slide between them.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun CurrentOrCompleteChallengeDetailScreen(
    viewModel: ChallengeDetailViewModel,
    program: V3Program,
    closeActivity: () -> Unit,
    selfReportDataModel: SelfReportDataModel?,
    showSelfReportModal: () -> Unit,
    showTeamModal: () -> Unit,
) {
    val uiState = viewModel.uiState
    // The tab choice is local to this composable and starts on Progress. toggle simply flips it,
    // and Tab calls toggle only when the other tab is tapped.
    var progressTabSelected by remember { mutableStateOf(true) }
    val toggle = { progressTabSelected = !progressTabSelected }

    ProgramStartEndDate(programStartEndDate = program.detail.programDateDisplay)

    Tab(
        progressTabSelected = progressTabSelected,
        toggle = toggle,
        programSubTypeEnum = program.typeEnum,
        tabColor = ComposeBrandHelper.composeBrandingColor
    )

    // The direction follows the target tab. Going to Progress, the new content enters from the
    // left (-fullWidth) while the old one leaves to the right; going to Details, it is mirrored.
    // At a width of 400 px, Progress starts at x = -400 and slides to 0.
    AnimatedContent(targetState = progressTabSelected, transitionSpec = {
        if(progressTabSelected) {
            slideInHorizontally(initialOffsetX = { fullWidth -> -fullWidth }) with slideOutHorizontally(
                targetOffsetX = { fullWidth -> fullWidth }
            )
        } else { slideInHorizontally(initialOffsetX = { fullWidth -> fullWidth }) with slideOutHorizontally(
            targetOffsetX = { fullWidth -> -fullWidth }
        ) } }) {
        // it is the target state, so true renders the progress content and false renders
        // DetailTab.
        if(it) {
            with(program) {
                val percent = progress.percent
                val hasStarted = hasStarted()
                val hasEnded = hasEnded()
                val isNoGoal = isNoGoal()
                val isCoachOnly = isCoachOnly()
                val isDisableTracking = isDisableTracking()
                val isDeviceOnly = isDeviceOnly()
                // True only when the program's action is SelfReportOutcome. ProgressTab receives
                // it as isAlternativeChallenge.
                val showLogEntryButton = action.action == ActionEnum.SelfReportOutcome
                val showSelfReportSection = this.typeEnum == TypeEnum.Challenge_SelfReport
                // The context must be an AppCompatActivity. The safe cast gives null otherwise,
                // and the !! on the next line then throws.
                val activity = LocalContext.current as? AppCompatActivity
                val supportFragmentManager = activity!!.supportFragmentManager

                // trackerHelper is null when there is no tracker. When there is one, the code
                // relies on challengeId being non-null and on the view model implementing
                // QuickTrackViewModelInterface. The tracker entries are copied into a new
                // ArrayList for the helper.
                val trackerHelper = uiState.tracker?.let { tracker ->
                    TrackerHelperFactory.getTrackerHelper(
                        programId = challengeId!!,
                        tracker = tracker,
                        trackerEntries = ArrayList(uiState.trackerEntries),
                        viewModel = viewModel as QuickTrackViewModelInterface,
                        supportFragmentManager = supportFragmentManager
                    )
                }
                // A missing stub list becomes an empty list, so getTrackerList always gets a list
                // to match the program's trackerIds against.
                val trackerStubList = uiState.trackerStubList ?: arrayListOf()

                val quickTrackFitnessHelper = QuickTrackFitnessHelper.getTrackerList(
                    trackerStubList = trackerStubList,
                    trackerIds = trackerIds
                )

                // percent.toInt() drops any fraction if percent is a floating value; for example,
                // 66.9 is shown as 66. rewardSystem!! depends on ChallengeDetailScreen having
                // composed this screen only when rewardSystem was non-null.
                ProgressTab(
                    programName = name,
                    awards = detail.awards,
                    percentComplete = percent.toInt(),
                    hasStarted,
                    hasEnded,
                    isNoGoal,
                    showGracePeriodMessage = showGracePeriodMessage,
                    v3Program = program,
                    currencyName = uiState.rewardSystem!!.currencyName ?: "",
                    tracker = uiState.tracker,
                    quickTrackHelper = trackerHelper,
                    isCoachOnly = isCoachOnly,
                    isNoTracking = isDisableTracking,
                    isDeviceOnly = isDeviceOnly,
                    isAlternativeChallenge = showLogEntryButton,
                    isSelfReport = showSelfReportSection,
                    selfReportDataModel = selfReportDataModel,
                    showSelfReportModal = showSelfReportModal,
                    showTeamModal = showTeamModal,
                    trackerEntries = uiState.trackerEntries,
                    trackerStubs = quickTrackFitnessHelper,
                    isProgressTabPartiallyLoaded = uiState.isProgressPartiallyLoaded,
                    isProgressTabFullyLoaded = uiState.isProgressTabFullyLoaded,
                    distanceTypeString = uiState.distanceTypeString,
                    isDeviceConnected = uiState.isDeviceConnected
                )
            }
        } else {
            // The Details tab gets the view model's leaveChallenge and the activity-closing
            // callback.
            DetailTab(program = program, leaveChallenge = viewModel::leaveChallenge, closeActivity = closeActivity)
        }
    }
}

@Preview
@Composable
fun TabPreview() {
    Tab(
        progressTabSelected = true,
        toggle = {},
        programSubTypeEnum = TypeEnum.Challenge_SelfReport,
        tabColor = Color.Green
    )
}

/**
 * Lays out two equal-width tab columns; the selected one gets black text and a 4 dp bar in
 * tabColor. Every tap logs a Pendo event for the four challenge subtypes, and other subtypes log
 * nothing. A tap switches tabs only if its tab is not already selected, so tapping the current tab
 * only logs.
 */
@Composable
fun Tab(
    progressTabSelected: Boolean,
    tabColor: Color,
    toggle: () -> Unit,
    programSubTypeEnum: TypeEnum
) {
    Row(
        modifier = Modifier
            .padding(vertical = 10.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // The Progress column uses noRippleClickable, so it shows no ripple, while the Details
        // column below uses clickable.
        Column(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .weight(1f)
                .noRippleClickable {
                    // Pendo
                    when (programSubTypeEnum) {
                        TypeEnum.Challenge_SelfReport -> PendoHelper.trackEvent(
                            PendoEvent.Progress_Tab_SelfReportChallenge
                        )

                        TypeEnum.Challenge_Count -> PendoHelper.trackEvent(
                            PendoEvent.Progress_Tab_CountChallenge
                        )

                        TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(
                            PendoEvent.Progress_Tab_FitnessChallenge
                        )

                        TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(
                            PendoEvent.Progress_Tab_YesNoChallenge
                        )
                        else -> {}
                    }

                    // Guarding toggle keeps a tap on the already-selected Progress tab from
                    // switching to Details.
                    if (!progressTabSelected) {
                        toggle()
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.general_progress),
                color = if (progressTabSelected) { Color.Black } else { Color.LightGray },
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.SansSerif,
                modifier = Modifier.padding(bottom = 8.dp)
            )
            if (progressTabSelected) {
                Surface(
                    modifier = Modifier
                        .height(4.dp)
                        .fillMaxWidth(),
                    color = tabColor ){}
            }

        }
        Column(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .weight(1f)
                .clickable {
                    // Pendo
                    when (programSubTypeEnum) {
                        TypeEnum.Challenge_SelfReport -> PendoHelper.trackEvent(
                            PendoEvent.Details_Tab_SelfReportChallenge
                        )

                        TypeEnum.Challenge_Count -> PendoHelper.trackEvent(
                            PendoEvent.Details_Tab_CountChallenge
                        )

                        TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(
                            PendoEvent.Details_Tab_FitnessChallenge
                        )

                        TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(
                            PendoEvent.Details_Tab_YesNoChallenge
                        )
                        else -> {}
                    }

                    // Mirrors the Progress guard: Details toggles only while Progress is selected.
                    if (progressTabSelected) {
                        toggle()
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.general_details),
                color = if (progressTabSelected) { Color.LightGray } else { Color.Black },
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily.SansSerif,
                modifier = Modifier.padding(bottom = 8.dp)
            )
            if (!progressTabSelected) {
                Surface(
                    modifier = Modifier
                        .height(4.dp)
                        .fillMaxWidth(),
                    color = tabColor ){}
            }

        }
    }
}

/**
 * Draws the program's date text, centered in a 50 dp elevated row. A null string gives an empty
 * row of the same height.
 */
@Composable
fun ProgramStartEndDate(programStartEndDate: String?) {
    Surface(
        elevation = Dp(8f)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = programStartEndDate ?: "",
                fontSize = 18.sp,
                fontFamily = FontFamily.SansSerif
            )
        }
    }
}

/**
 * Draws a card whose content depends on bannerType: "Custom" gives an optional icon next to the
 * program name on a coloured background, and any other value gives the banner image filling the
 * box.
 */
@Composable
fun ProgramBanner(
    bannerType: String,
    programName: String,
    bannerUri: String?,
    iconUri: String?,
    bannerBackgroundColor: String?
) {
    // Defaults to white. Only a "Custom" banner with a non-empty colour string replaces it through
    // hexToColor, so a Standard banner ignores any colour it carries.
    var backgroundColor = Color.White
    val defaultWimbePurple = ComposeBrandHelper.composeBrandingColor

    if (bannerType == "Custom") {
        if (!bannerBackgroundColor.isNullOrEmpty()) {
            backgroundColor = hexToColor(bannerBackgroundColor)
        }
    }

    Card(
        modifier = Modifier.padding(top = 12.dp),
        elevation = Dp(8f),
        backgroundColor = backgroundColor
    ) {
        Column(
            horizontalAlignment = Alignment.Start
        ) {
            // aspectRatio(3f) makes the box three times as wide as it is tall; a 360 dp width
            // gives a height of 120 dp. The same background colour is painted here as on the card.
            Box(
                modifier = Modifier
                    .background(backgroundColor)
                    .aspectRatio(3f)
                    .defaultMinSize(600.dp, 200.dp),
                contentAlignment = Alignment.TopStart
            ) {

                if (bannerType == "Custom") {
                    Row(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(horizontal = 15.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon is drawn only for a non-empty URI, so a Custom banner without
                        // an icon shows the name alone, centered.
                        if (!iconUri.isNullOrEmpty()) {
                            AsyncImage(
                                modifier = Modifier
                                    .width(50.dp)
                                    .height(50.dp)
                                    .padding(end = 10.dp),
                                model = iconUri,
                                contentDescription = "This is an example image"
                            )
                        }
                        Text(
                            programName,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily.SansSerif,
                            fontSize = 26.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                } else {
                    // matchParentSize sizes the image to the box that aspectRatio already set, so
                    // the image does not change the banner's size.
                    AsyncImage(
                        modifier = Modifier.matchParentSize(),
                        model = bannerUri,
                        contentDescription = "This is an example image"
                    )
                }
            }
        }
    }
}
