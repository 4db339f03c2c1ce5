/*
 * Renders the home activities screen in Jetpack Compose. ActivitiesScreen reads
 * ActivitiesViewModel.uiState, asks for initial data until the state reports it is initialized,
 * and hands every field and action to the stateless ActivitiesScreenComponent, which the previews
 * also call. That component wraps a top icon row, the peer-to-peer and plan-year dialogs, and a
 * LazyColumn of header, completion or reward-level items and program sections in a pull-to-refresh
 * box. Clicks either call back into the view model through the passed lambdas, post a level event
 * on EventBus, or start other activities with Intents, and many log a Pendo event first. The
 * smaller composables below draw reward levels, segmented progress bars, section rewards and
 * program cards, and the sample builders at the end supply preview data.
 */
package com.cylarix.cylarix.view4.activities

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import com.cylarix.cylarix.repositories.programs.RequiredNotificationType
import com.cylarix.cylarix.view4.SpinningProgressBar2
import timber.log.Timber
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.PersonalRewardTotal
import com.cylarix.cylarix.network2.RewardSystem2
import com.cylarix.cylarix.network2.UserProgramCompletionResponse
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.programs.StubSection
import com.cylarix.cylarix.view3.home.SelectedPlanYear
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import org.greenrobot.eventbus.EventBus
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.GroupAdd
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.meritain.CylaRix.R
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.ui.res.colorResource
import com.cylarix.cylarix.network2.RewardSystemType
import com.cylarix.cylarix.view4.ComposeBrandHelper
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.outlined.FastForward
import androidx.compose.material.icons.outlined.FastRewind
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import com.cylarix.cylarix.view1.announcements.NewsFlashListActivity2
import com.cylarix.cylarix.view3.home.past.PastProgramsActivity
import com.cylarix.cylarix.view4.bookmarks.BookmarksScreenActivity
import androidx.compose.material.icons.outlined.Info
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import com.cylarix.cylarix.network2.ProgramCompletionLevel
import com.cylarix.cylarix.view4.CommonTextStyles
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.material.Divider
import androidx.compose.material.icons.outlined.ExpandLess
import androidx.compose.material.icons.outlined.ExpandMore
import com.cylarix.cylarix.repositories.programs.ProgramState
import com.cylarix.cylarix.network2.SectionRewardV3
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.material.Card
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.icons.filled.Add
import com.cylarix.cylarix.view1.BrandHelper
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.ui.text.style.TextAlign
import coil.compose.AsyncImage
import com.cylarix.cylarix.network2.ProgramDateStatusEnum
import com.cylarix.cylarix.repositories.programs.StubBannerType
import com.cylarix.cylarix.util2.DateUtil2
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network2.ProgramSubTypeEnum
import com.cylarix.cylarix.network2.v3ChallengeAction
import com.cylarix.cylarix.repositories.programs.StubBannerInfo

/**
 * Stateful entry point: it reads viewModel.uiState on every composition, so any uiState change the
 * view model publishes recomposes the whole screen. The plan year itself lives in the view model,
 * while only the open or closed state of the plan-year dialog is kept locally here.
 */
@Composable
fun ActivitiesScreen(
    viewModel: ActivitiesViewModel,
    onHardwareBackClick: () -> Unit,
) {
    // Held with remember rather than rememberSaveable, so the flag survives recomposition but
    // falls back to false when the screen leaves composition or the activity is recreated on a
    // configuration change.
    var showPlanYearDialog by remember { mutableStateOf(false) }
    val togglePlanYearDialog: () -> Unit = { showPlanYearDialog = !showPlanYearDialog }

    // While this composable is in composition the system back press is routed to the caller's
    // callback instead of the default back behaviour.
    BackHandler(onBack = onHardwareBackClick)

    // Request initial data until the view model reports it is initialized
    if (!viewModel.uiState.initialized) {
        // This call sits in the composition body, not in an effect, so each recomposition that
        // happens before uiState.initialized turns true calls getInitialData again; the view model
        // has to cope with repeated calls until it sets the flag.
        viewModel.getInitialData()
    }

    val sectionPrograms = viewModel.uiState.sectionPrograms
    // A null list means the data has not arrived and only the spinner is shown; an empty list is
    // not null, so it still draws the full screen with a top row and header but no sections.
    if (sectionPrograms != null) {
        Timber.d("REF: Render ActivitiesScreen with ${sectionPrograms.size} section/programs")

        // Each uiState field is passed by value and each action as a lambda, so
        // ActivitiesScreenComponent never touches the view model and the preview below can drive
        // it with plain values.
        ActivitiesScreenComponent(
            sectionPrograms = sectionPrograms,
            unreadAnnouncement = viewModel.uiState.unreadAnnouncement,
            rewardSystem = viewModel.uiState.rewardSystem,

            entityDescription = viewModel.uiState.entityDescription,
            activitiesRequiredActionType = viewModel.uiState.requiredNotificationsType,

            showPlanYearButton = viewModel.uiState.showNextPlanYear,
            planYear = viewModel.uiState.planYear,
            togglePlanYear = { viewModel.togglePlanYear() },

            showPlanYearDialog = showPlanYearDialog,
            togglePlanDialog = togglePlanYearDialog,

            refreshData = { viewModel.refreshData() },

            personalRewardTotal = viewModel.uiState.personalRewardTotal,
            userName = viewModel.uiState.firstName,

            showPeerToPeerDialog = viewModel.uiState.showP2PDialog,
            p2pProgram = viewModel.uiState.showP2PDialogProgram,
            onAcceptPeerToPeerInviteClick = {
                viewModel.acceptPeerToPeerPersonalInvitation(it)
            },
            onIgnorePeerToPeerInviteClick = { viewModel.clearPeerToPeerInvite() },

            isProgramCompletionEnabled = viewModel.uiState.isProgramCompletionEnabled,
            programCompletionResponse = viewModel.uiState.programCompletionResponse,
            )
    } else {
        SpinningProgressBar2()
    }
}

@Preview(showBackground = true)
@Composable
fun ActivitiesScreenComponentPreview() {
    // The two holders cover the shapes Sections handles: one holder carries only a section and the
    // other only a program.
    val sectionPrograms = arrayListOf(
        SectionProgramHolder(
            id = "section",
            section = getSampleSection(),
            program = null
        ),
        SectionProgramHolder(
            id = "program",
            section = null,
            program = getSampleProgram(hasBanner = false)
        )
    )

    // Some arguments are positional among named ones: the empty lambda fills togglePlanYear, the
    // first anonymous function fills togglePlanDialog and the second fills refreshData. Kotlin
    // accepts this only while each unnamed argument sits at its declared position, so reordering
    // the component's parameters breaks this preview.
    ActivitiesScreenComponent(
        sectionPrograms = sectionPrograms,
        unreadAnnouncement = true,
        rewardSystem = getRewardSystem(5, 3, 20),

        entityDescription = "My Entity Description",
        activitiesRequiredActionType = RequiredNotificationType.MissingRequiredChallenges,

        showPlanYearButton = true,
        planYear = PlanYear.Current,
        {},

        showPlanYearDialog = false,
        fun () {},

        fun () {},
        personalRewardTotal = null,

        userName = "Bob",
        showPeerToPeerDialog = false,
        p2pProgram = null,
        onAcceptPeerToPeerInviteClick = { _ -> },
        onIgnorePeerToPeerInviteClick = {},

        isProgramCompletionEnabled = false,
        programCompletionResponse = null,
    )
}

// Lays out the activities screen with pull-to-refresh, the top line, dialogs and the list.
@Composable
fun ActivitiesScreenComponent(
    sectionPrograms: ArrayList<SectionProgramHolder>,
    unreadAnnouncement: Boolean,
    rewardSystem: RewardSystem2?,
    entityDescription: String?,
    activitiesRequiredActionType: RequiredNotificationType,
    showPlanYearButton: Boolean,
    planYear: PlanYear,
    togglePlanYear: () -> Unit,
    showPlanYearDialog: Boolean,
    togglePlanDialog: () -> Unit,
    refreshData: () -> Unit,
    personalRewardTotal: PersonalRewardTotal?,
    userName: String?,
    showPeerToPeerDialog: Boolean,
    p2pProgram: StubProgram?,
    onAcceptPeerToPeerInviteClick: (StubProgram) -> Unit,
    onIgnorePeerToPeerInviteClick: () -> Unit,
    isProgramCompletionEnabled: Boolean,
    programCompletionResponse: UserProgramCompletionResponse?,
) {
    // The scope belongs to this composition, so a refresh coroutine launched in it is cancelled if
    // the component leaves composition during the delay, and refreshData is then never called.
    val scope = rememberCoroutineScope()
    // This flag is the refreshing state: it is read by rememberPullRefreshState and by the
    // PullRefreshIndicator, and only refresh() writes it.
    val state = remember {
        mutableStateOf(false)
    }
    // Pulling down calls refresh with this scope, the caller's reload action and the flag; the
    // state object is rebuilt with the current flag value on each recomposition.
    val pullRefreshState = rememberPullRefreshState(state.value, { refresh(scope, refreshData, state) })
    // The bookmarks icon depends on this check. For example a holder whose program id is
    // "Activity-Id-7" makes it true, while section-only holders or programs with other ids leave
    // it false.
    val hasActivityProgram = sectionPrograms.any { it.program?.id?.startsWith("Activity-Id") == true }

    val context = LocalContext.current
    // Opens the available programs of a section for the selected plan year
    val onClickSection: (StubSection) -> Unit = { section ->
        try {
            // Starts AvailableProgramsActivity with the clicked section as an extra and the plan
            // year encoded as an enum ordinal.
            val intent = Intent(context, AvailableProgramsActivity::class.java)
            intent.putExtra(AvailableProgramsActivity.EXTRA_AVAILABLE_SECTION, section)
            // The plan year is sent as SelectedPlanYear.ordinal: Current maps to Present and any
            // other PlanYear maps to Future. Because the receiver gets only an integer, reordering
            // the SelectedPlanYear constants changes what it reads.
            intent.putExtra(
                AvailableProgramsActivity.EXTRA_SELECTED_PLANYEAR,
                (if (planYear == PlanYear.Current) SelectedPlanYear.Present else SelectedPlanYear.Future).ordinal
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any exception from building or starting the Intent is only logged, so the click then
            // does nothing visible.
            Timber.d(e.localizedMessage)
        }
    }
    val onProgramClick: (StubProgram) -> Unit = ActivitiesScreenProgramClick

    // pullRefresh on the outer Box detects the gesture anywhere over the content, and the
    // indicator is placed last in the Box so it is drawn above the list.
    Box(modifier = Modifier.pullRefresh(pullRefreshState), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 22.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TopLine(
                unreadAnnouncement = unreadAnnouncement,
                showNextPlanYear = showPlanYearButton,
                planYear = planYear,
                toggleShowPlanYearDialog = togglePlanDialog,
                displayBookmarks = hasActivityProgram
            )

            // Join P2P Dialog
            JoinP2PDialog(
                showP2PDialog = showPeerToPeerDialog,
                showP2PDialogProgram = p2pProgram,
                acceptPeerToPeerPersonalInvitation = onAcceptPeerToPeerInviteClick,
                clearPeerToPeerInvite = onIgnorePeerToPeerInviteClick
            )

            // What plan year are we viewing dialog?
            TogglePlanYearDialog(
                planYear = planYear,
                showPlanYearDialog = showPlanYearDialog,
                toggleShowPlanYearDialog = togglePlanDialog,
                togglePlanYear = togglePlanYear
            )

            // Item order is fixed: header, completion block when enabled, reward levels always,
            // the participation message and required notification when completion is disabled, and
            // finally all sections as one item.
            LazyColumn {
                item {
                    // A header above reward levels
                    ActivitiesScreenHeader(userName)
                }

                // Program completion, if any
                if (isProgramCompletionEnabled) {
                    // Added only when program completion is enabled; the reward-levels item below
                    // is added in both cases and gets the same flag and response.
                    item {
                        ActivitiesScreenProgramCompletion(
                            rewardSystem = rewardSystem,
                            entityDescription = entityDescription,
                            programCompletionResponse = programCompletionResponse
                        )
                    }
                }

                // Reward levels, if any
                item {
                    ActivitiesScreenRewardLevels(
                        isProgramCompletionEnabled = isProgramCompletionEnabled,
                        programCompletionResponse = programCompletionResponse,
                        rewardSystem = rewardSystem,
                        onLevelClick = { level ->
                            try {
                                // The level value is treated as 1-based: level 1 reads
                                // rewardLevels[0], level 3 reads rewardLevels[2]. Any exception
                                // raised while looking up the level or posting the event is caught
                                // and logged.
                                Timber.d("It's Clicked")
                                PendoHelper.trackEvent(PendoEvent.Progress_Bar)
                                // The event goes to the default EventBus instance, so it only has
                                // an effect when a subscriber for ClickLevelEvent is registered
                                // there; a missing currency name is sent as an empty string.
                                EventBus.getDefault().post(
                                    BottomNavActivity.ClickLevelEvent(
                                        level = rewardSystem!!.rewardLevels!![level - 1],
                                        currencyName = rewardSystem.currencyName ?: "",
                                    )
                                )
                            } catch (e: Exception) {
                                Timber.d("Error: ${e.message}")
                            }
                        }
                    )
                }

                // When program completion is NOT enabled, show a message about participating along with required notification (If any)
                if (!isProgramCompletionEnabled) {
                    // Without completion the screen shows this message instead of the completion
                    // block, and the required-notification item follows it.
                    item {
                        ActivitiesScreenNoCompletion(
                            rewardSystem = rewardSystem,
                            entityDescription = entityDescription
                        )
                    }

                    // Show a required notification (if any)
                    if (rewardSystem != null) {
                        // Added only when a reward system exists; the null check lets rewardSystem
                        // be passed as a non-null value through a smart cast.
                        item {
                            ActivitiesScreenRequiredNotification(activitiesRequiredActionType, rewardSystem)
                        }
                    }
                }

                // All the program sections
                item {
                    // Program lists by section
                    ActivitiesScreenSections(
                        sectionPrograms = sectionPrograms,
                        onProgramClick = onProgramClick,
                        rewardSystem = rewardSystem,
                        onClickSection = onClickSection,
                        personalRewardTotal = personalRewardTotal
                    )
                }
            }
        }
        // Reads the same flag as the pull state, so the spinner appears when refresh sets it true
        // and disappears when refresh clears it.
        PullRefreshIndicator(state.value, pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}

@Composable
@Preview
fun RewardsLevelsPreview() {
    RewardsLevels(
        system = getRewardSystem(4, 2, 10),
        onClickLevel = {})
}

@Composable
@Preview
fun RequiredActivitiesWarningPreview() {
    // Uses MissingRequiredChallenges because the warning renders nothing for
    // RequiredNotificationType.None.
    RequiredActivitiesWarning(
        RequiredNotificationType.MissingRequiredChallenges,
        "Beans",
    )
}

// Keeps the refresh indicator visible for a short while before reloading the data.
private fun refresh(
    scope: CoroutineScope,
    refreshData: () -> Unit,
    isRefreshing: MutableState<Boolean>
) =
    scope.launch {
        // Setting the flag first makes the indicator appear at once, before the delay and before
        // any reload work starts.
        isRefreshing.value = true

        // Suspends for 1500 ms, so a pull always shows the indicator for at least a second and a
        // half before refreshData runs.
        delay(1500)

        refreshData.invoke()

        // The flag is cleared right after refreshData returns; this coroutine does not wait for
        // any work refreshData itself starts in the background.
        isRefreshing.value = false
    }

@Composable
fun JoinP2PDialog(
    showP2PDialog: Boolean,
    showP2PDialogProgram: StubProgram?,
    acceptPeerToPeerPersonalInvitation: (StubProgram) -> Unit,
    clearPeerToPeerInvite: () -> Unit,
) {
    // Both conditions are required: a true flag without a program shows nothing, which also lets
    // the program be passed to the Join button without a null check.
    if (showP2PDialog && showP2PDialogProgram != null) {
        // The dialog holds no state of its own; it stays on screen for as long as the caller keeps
        // showP2PDialog true and a program set.
        CommonDialog(
            title = stringResource(R.string.join_p2p_dialog_title),
            text = stringResource(R.string.join_p2p_dialog_description, showP2PDialogProgram.name),
            leftButton = CommonDialogButton(stringResource(R.string.general_ignore), CommonColors.secondaryGray) {
                // Ignore and onDismissRequest both call clearPeerToPeerInvite, so tapping outside
                // the dialog is handled the same as pressing Ignore.
                clearPeerToPeerInvite.invoke()
            },
            rightButton = CommonDialogButton(stringResource(R.string.general_join_challenge), CommonColors.primaryBlue) {
                // Join hands back the program the dialog was composed with, not a value looked up
                // again when the button is pressed.
                acceptPeerToPeerPersonalInvitation.invoke(showP2PDialogProgram)

            },
            onDismissRequest = clearPeerToPeerInvite,
            titleIcon = Icons.Outlined.GroupAdd,
            )
    }
}

@Composable
fun TogglePlanYearDialog(
    planYear: PlanYear,
    showPlanYearDialog: Boolean,
    toggleShowPlanYearDialog: () -> Unit,
    togglePlanYear: () -> Unit,
) {
    // The dialog always offers the other plan year: while viewing Current the upcoming title and
    // body are shown, and in every other case the current ones.
    if (showPlanYearDialog) {
        CommonDialog(
            title = stringResource(
                if (planYear == PlanYear.Current) {
                    R.string.activities_screen_plan_year_dialog_header_upcoming
                } else {
                    R.string.activities_screen_plan_year_dialog_header_current
                }
            ),
            text = stringResource(
                if (planYear == PlanYear.Current) {
                    R.string.activities_screen_plan_year_dialog_body_upcoming
                } else {
                    R.string.activities_screen_plan_year_dialog_body_current
                }
            ),
            leftButton = CommonDialogButton(stringResource(R.string.general_cancel), CommonColors.secondaryGray) { toggleShowPlanYearDialog.invoke() },
            rightButton = CommonDialogButton(stringResource(R.string.general_yes), Color(0xFFB10C0C)) {
                // Yes closes the dialog and then switches the plan year, while Cancel only closes
                // it; both go through the same local toggle owned by ActivitiesScreen.
                toggleShowPlanYearDialog.invoke()
                togglePlanYear.invoke()
            }
        )
    }
}

// Below: the warning shown when required activities are pending, and the row of reward levels with its
// segmented progress.

@Composable
fun RequiredActivitiesWarning(requiredNotificationType: RequiredNotificationType, currencyName: String){
    // Nothing is drawn for None; any other notification type shows the same bordered text with the
    // currency name filled into the string resource.
    if (requiredNotificationType != RequiredNotificationType.None) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(2.dp),
            shape = RoundedCornerShape(5.dp),
            border = BorderStroke(1.dp, colorResource(id = R.color.darkGray))
        ) {
            Text(
                text = stringResource(R.string.activities_screen_required_activities_warning2, currencyName),
                modifier = Modifier.padding(8.dp)
            )
        }
    }
}

@Composable
fun RewardsLevels(
    system: RewardSystem2?,
    onClickLevel:(level:Int)->Unit
){
    // The branding colour is read once per composition and passed down as the colour of the
    // segmented indicator.
    val contentColor = ComposeBrandHelper.getComposeBrandingColor()
    Box(modifier = Modifier.padding(horizontal = 8.dp)){
        val levelSystem = system?.rewardLevels
        // Draws the segmented levels only for AchievementLevels systems with a non-null level
        // list; otherwise only the padded empty Box remains, including when system is null.
        if(system?.typeEnum == RewardSystemType.AchievementLevels && levelSystem!=null) {
            SegmentedProgressIndicatorWithRewardSystem(
                color = contentColor, rewardSystem = system, onClickLevel = onClickLevel
            )
        }
    }
}

// Top action row: the plan-year toggle icon, the notifications icon with its unread dot,
// the bookmarks icon and the history icon.
@Composable
fun TopLine(
    unreadAnnouncement: Boolean,
    showNextPlanYear: Boolean,
    planYear: PlanYear,
    toggleShowPlanYearDialog: () -> Unit,
    displayBookmarks: Boolean
) {
    val context = LocalContext.current

    // Arrangement.End pushes the icons to the right edge in source order: plan-year toggle,
    // notifications, bookmarks, history.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(top = 12.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {


        // The toggle shows a fast-forward icon while viewing the current year and a rewind icon
        // otherwise, and appears only when showNextPlanYear is true.
        if (showNextPlanYear) {
            Icon(
                imageVector = if (planYear == PlanYear.Current) {
                    Icons.Outlined.FastForward
                } else {
                    Icons.Outlined.FastRewind
                },
                contentDescription = "Fast Forward Icon",
                modifier = Modifier
                    .size(48.dp)
                    .padding(8.dp)
                    .clickable(onClick = remember(planYear, toggleShowPlanYearDialog) {
                        {
                            if (planYear == PlanYear.Current) {
                                PendoHelper.trackEvent(PendoEvent.Upcoming_Plan_Year_Button)
                            } else {
                                PendoHelper.trackEvent(PendoEvent.Current_Plan_Year_Button)
                            }
                            toggleShowPlanYearDialog()
                        }
                    }),
                tint = colorResource(R.color.tracker_button_disabled)
            )
        }
        // The notifications icon sits in its own Box so the unread dot can be aligned to the
        // icon's top end corner.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            Icon(
                imageVector = Icons.Outlined.Notifications,
                contentDescription = "Notifications Icon",
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(48.dp)
                    .padding(8.dp)
                    .clickable {
                        PendoHelper.trackEvent(PendoEvent.Announcements_Button)
                        // Opens NewsFlashListActivity2 with a plain Intent that carries no extras.
                        context.startActivity(
                            Intent(
                                context,
                                NewsFlashListActivity2::class.java
                            )
                        )
                    },
                tint = colorResource(R.color.tracker_button_disabled)
            )
            if (unreadAnnouncement) {
                // A 10 dp red circle drawn after the icon, so it overlaps it; it shows only while
                // unreadAnnouncement is true and is not clickable itself.
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp, end = 8.dp)
                        .size(10.dp)
                        .clip(CircleShape)
                        .align(Alignment.TopEnd)
                        .background(Color.Red)
                )
            }
        }

        // Shown only when the list contains an activity program, as worked out by
        // hasActivityProgram in the caller.
        if (displayBookmarks) {
            Image(
                painter =  painterResource(id = R.drawable.svg_bookmark_outline),
                contentDescription = "Bookmark Icon",
                modifier = Modifier
                    .size(48.dp)
                    .padding(8.dp)
                    .clickable {
                        PendoHelper.trackEvent(PendoEvent.Bookmark_Icon_Home)
                        context.startActivity(Intent(context, BookmarksScreenActivity::class.java))
                    },
                colorFilter = ColorFilter.tint(colorResource(R.color.tracker_button_disabled))
            )
        }

        // Always shown; opens PastProgramsActivity with no extras.
        Icon(
            imageVector = Icons.Outlined.History, contentDescription = "History Icon",
            modifier = Modifier
                .size(48.dp)
                .padding(8.dp)
                .clickable {
                    PendoHelper.trackEvent(PendoEvent.Past_Activities_Icon)
                    context.startActivity(Intent(context, PastProgramsActivity::class.java))
                },
            tint = colorResource(R.color.tracker_button_disabled)
        )

    }
}

/**
 * Draws nothing when the reward system is null; otherwise a full-width box with an optional info
 * icon at the start and the earned amount centred.
 */
@Composable
fun Points(rewardSystem2: RewardSystem2?, entityDescription: String?) {
    val context = LocalContext.current

    rewardSystem2?.let {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The info icon appears only for a non-null, non-empty description and opens
            // HomePageDescriptionActivity; the description itself is not passed in the Intent.
            if (!entityDescription.isNullOrEmpty()) {
                Icon(
                    imageVector = Icons.Outlined.Info,
                    contentDescription = "Info Icon",
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .size(30.dp)
                        .clickable {
                            PendoHelper.trackEvent(PendoEvent.Program_Information_Icon)
                            val intent = Intent(context, HomePageDescriptionActivity::class.java)
                            context.startActivity(intent)
                        },
                    tint = colorResource(id = R.color.tracker_button_disabled)
                )
            }

            // Display currency amount
            if (rewardSystem2.typeEnum != RewardSystemType.None &&
                rewardSystem2.points?.earnedPoints != null &&
                rewardSystem2.currencyName != null
            ) {
                // Shown only when the system type is not None and both earnedPoints and
                // currencyName are non-null, as the earned value, a space and the currency name.
                Text(
                    text = "${rewardSystem2.points?.earnedPoints} ${rewardSystem2.currencyName}",
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.SansSerif)
                )
            }
        }
    }
}

/**
 * Lays out the completion total on the left and the reward-level chip with info icon on the right,
 * spread apart with SpaceBetween.
 */
@Composable
fun ProgramCompletionInformationRow(rewardSystem2: RewardSystem2?, entityDescription: String?, programCompletionResponse: UserProgramCompletionResponse?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Display currency amount
        if (rewardSystem2?.typeEnum != RewardSystemType.None &&
            rewardSystem2?.points?.earnedPoints != null &&
            rewardSystem2.currencyName != null &&
            programCompletionResponse?.totalPoints != null
        ) {
            // The test rewardSystem2?.typeEnum != None is also true when rewardSystem2 is null,
            // but the earnedPoints check then fails, and passing it lets the compiler smart-cast
            // rewardSystem2 to non-null here. The amount shown is totalPoints from the completion
            // response, not earnedPoints.
            val annotatedString = buildAnnotatedString {
                withStyle(style = SpanStyle(fontWeight = FontWeight.Medium)) {
                    // toInt() drops any fractional part, so a total of 149.7 is shown as 149 in
                    // medium weight, followed by the currency name in normal weight.
                    append("${programCompletionResponse?.totalPoints?.toInt()}")
                }
                append(" " + rewardSystem2.currencyName)
            }
            Text(
                text = annotatedString,
                style = TextStyle(fontSize = 18.sp, fontFamily = FontFamily.SansSerif)
            )
        }

        // Display reward level row
        RewardLevelRow(
            entityDescription,
            programCompletionResponse
        )
    }
}

/**
 * Holds the reward-level chip and the info icon side by side; either can be missing, and with both
 * missing the row is empty.
 */
@Composable
fun RewardLevelRow(
    entityDescription: String?,
    programCompletionResponse: UserProgramCompletionResponse?
) {
    val context = LocalContext.current

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
    ) {
        val isProgramCompletionPublished: Boolean =
            programCompletionResponse?.isProgramCompletionPublished ?: false
        // Both conditions must hold: a published response with an empty or null levels list, or an
        // unpublished one with levels, shows no chip.
        val showRewardLevel =
            programCompletionResponse?.levels?.isNotEmpty() == true && isProgramCompletionPublished == true
        if (showRewardLevel == true) {
            RewardLevel(programCompletionResponse, RewardLevelSource.ActivitiesScreen)
        }
        // The 10 dp spacer is added even when no chip precedes it, so the icon keeps a small left
        // gap in that case too.
        if (!entityDescription.isNullOrEmpty()) {
            Spacer(Modifier.width(10.dp))
            Icon(
                imageVector = Icons.Outlined.Info,
                contentDescription = "Info Icon",
                modifier = Modifier
                    .size(30.dp)
                    .clickable {
                        PendoHelper.trackEvent(PendoEvent.Program_Information_Icon)
                        val intent =
                            Intent(context, HomePageDescriptionActivity::class.java)
                        context.startActivity(intent)
                    },
                tint = colorResource(id = R.color.tracker_button_disabled)
            )
        }
    }
}

/**
 * A clickable chip with a star and the current completion level name; the same composable is used
 * by another screen, told apart by source.
 */
@Composable
fun RewardLevel(
    programCompletionResponse: UserProgramCompletionResponse?,
    source: RewardLevelSource,
) {
    // Only callers outside the activities screen get a 25 dp start padding; the activities screen
    // chip sits flush.
    val padding = if (source == RewardLevelSource.ActivitiesScreen)
        Modifier else Modifier.padding(start = 25.dp)
    val context = LocalContext.current
    Surface(
        modifier = padding,
        shape = RoundedCornerShape(5.dp),
        border = BorderStroke(width = 1.dp, color = CommonColors.tertiaryGray),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 5.dp)
                .clickable {
                    // Clicking passes the response to onProgramCompletionClicked along with the
                    // source, which picks the analytics event.
                    onProgramCompletionClicked(
                        context,
                        programCompletionResponse!!,
                        source
                    )
                }
        ) {
            Image(
                painter = painterResource(id = R.drawable.svg_award_star),
                modifier = Modifier.size(15.dp),
                contentScale = ContentScale.Crop,
                contentDescription = "Award Star Icon",
                colorFilter = ColorFilter.tint(CommonColors.primaryBlue)
            )

            // Shows the name of the level returned by getCurrentProgramCompletionLevel, or nothing
            // when the response or that level is null.
            Text(
                text = programCompletionResponse?.getCurrentProgramCompletionLevel()?.name ?: "",
                style = CommonTextStyles.small,
                fontWeight = FontWeight.Medium,
                color = Color.Black
            )
        }
    }
}

/**
 * Logs a home or rewards level-button event depending on source, then opens
 * ProgramCompletionActivity with the response attached.
 */
fun onProgramCompletionClicked(
    context: Context,
    programCompletionResponse: UserProgramCompletionResponse,
    source: RewardLevelSource
) {
    if (source == RewardLevelSource.ActivitiesScreen) {
        PendoHelper.trackEvent(PendoEvent.LevelButton_Home)
    } else {
        PendoHelper.trackEvent(PendoEvent.LevelButton_Rewards)
    }

    val intent = Intent(context, ProgramCompletionActivity::class.java)
    val bundle = Bundle()
    // The response is stored under the key "EXTRA_PROGRAM_COMPLETION" with putParcelable, so
    // UserProgramCompletionResponse has to be Parcelable and the receiving activity must read the
    // same key.
    bundle.putParcelable("EXTRA_PROGRAM_COMPLETION", programCompletionResponse)
    intent.putExtras(bundle)
    context.startActivity(intent)
}

/**
 * Declared on RowScope so weight can be used; each bar takes a share of the row and its corners
 * follow its position among neighbouring bars.
 */
@Composable
fun RowScope.ProgramProgressBar(
    completed: Int,
    total: Int,
    position: ProgressBarPosition
) {
    val theShape = getProgressBarShape(position)
    Surface(
        modifier = Modifier
            .height(30.dp)
            .fillMaxWidth()
            .weight(1f, false)
            .padding(all = 0.dp),
        shape = theShape,
        color = Color.Transparent,
        contentColor = Color.Transparent,
        elevation = 0.dp
    ) {
        // Progress is the plain ratio completed / total, so 2 completed of 5 gives 0.4 and fills
        // two fifths of the bar.
        LinearProgressIndicator(
            progress = (completed.toFloat() / total.toFloat()),
            modifier = Modifier
                .fillMaxWidth()
                .height(30.dp),
            color = ComposeBrandHelper.getComposeBrandingColor(),
            backgroundColor = Color(0xffdddddd)
        )
    }
}

/**
 * Where a bar sits in a row of segments, which decides which corners are rounded.
 */
enum class ProgressBarPosition{ALONE, START, BETWEEN, END}

/**
 * Only the list size and index matter. Examples: size 1 gives ALONE, size 2 gives START for index
 * 0 and END for any other index, size 4 gives START, BETWEEN, BETWEEN, END for indices 0 to 3.
 */
fun getProgressBarPosition(levels: ArrayList<ProgramCompletionLevel>?, index: Int) : ProgressBarPosition {
    // A null list is treated like a single bar, so the segment gets all four corners rounded.
    if (levels == null) return ProgressBarPosition.ALONE
    if (levels.size == 1) return ProgressBarPosition.ALONE
    if (levels.size == 2) {
        return if (index == 0) ProgressBarPosition.START else ProgressBarPosition.END
    }
    if (index == 0) return ProgressBarPosition.START
    if (index == (levels.size -1)) return ProgressBarPosition.END
    return ProgressBarPosition.BETWEEN
}

/**
 * Rounds only the outer ends of a run of segments so adjacent bars read as one bar split by gaps;
 * a lone bar is rounded on all sides and middle bars are square.
 */
fun  getProgressBarShape(position: ProgressBarPosition): Shape {
    return when (position) {
        ProgressBarPosition.ALONE -> RoundedCornerShape(10.dp)
        ProgressBarPosition.START -> RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp)
        ProgressBarPosition.BETWEEN -> RoundedCornerShape(0.dp)
        ProgressBarPosition.END -> RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp)
    }
}

@Composable
fun ProgramCompletionProgressBar(levels: ArrayList<ProgramCompletionLevel>?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Levels are drawn sorted by order, while the position is computed from the unsorted list;
        // since only its size and the index are used, the shapes still match the drawn order. A
        // null list draws an empty row.
        levels?.sortedBy { it.order }?.forEachIndexed { index, progressBar ->
            val localPosition = getProgressBarPosition(levels, index)
            val theShape = getProgressBarShape(localPosition)
            // Each segment has weight 1f, so all levels get equal width no matter how large each
            // level is.
            Surface(
                modifier = Modifier
                    .height(30.dp)
                    .fillMaxWidth()
                    .weight(1f),
                shape = theShape
            ) {
                // percentCompleted is on a 0-100 scale
                LinearProgressIndicator(
                    progress = progressBar.percentCompleted.toFloat()/100,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(30.dp),
                    color = ComposeBrandHelper.getComposeBrandingColor(),
                    backgroundColor = Color(0xffd9d9d9)
                )
            }
        }
    }
}

@Composable
fun MyActivites(firstName: String?) {
    // The greeting string gets the first name, or a blank in its place when no name is known.
    val modifier = Modifier.padding(vertical = 12.dp)
    Text(
        text = stringResource(R.string.home_screen_greeting2, firstName ?: ""),
        modifier = modifier,
        style = TextStyle(
            fontSize = 24.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = FontFamily.SansSerif
        )
    )
}

/**
 * Walks the holders in list order; a holder may draw a section, a program, both (section first) or
 * nothing.
 */
@Composable
fun Sections(
    sectionPrograms: ArrayList<SectionProgramHolder>?,
    onClickProgram: (StubProgram) -> Unit,
    rewardSystem: RewardSystem2?,
    onClickSection: (StubSection) -> Unit,
    personalRewardTotal: PersonalRewardTotal?
) {
    Column(
        modifier = Modifier.padding(bottom = 70.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The 70 dp bottom padding on the column leaves room below the last card.
        sectionPrograms?.forEach { holder ->
            holder.section?.let {
                Section(
                    section = it,
                    rewardSystem = rewardSystem,
                    onClickSection = onClickSection,
                    personalRewardTotal = personalRewardTotal
                )
            }
            // Programs get the currency name of the reward system, or a blank name when there is
            // no reward system.
            holder.program?.let {
                Program(
                    program = it,
                    onClickProgram = onClickProgram,
                    rewardSystem?.currencyName ?: ""
                )
            }
        }
    }
}

@Preview(
    name = "date",
    showBackground = true
)
@Composable
fun SectionPreview() {
    val section = getSampleSection()
    Section(section = section, rewardSystem = getRewardSystem(2, 1, 0), onClickSection = {}, null)
}

/**
 * Shows a collapsible rewards panel for one section, counting how many rewards the user has
 * already unlocked.
 */
@Composable
fun SectionRewards(section: StubSection) {
    // The expanded flag starts false and is kept with remember, so the panel collapses again after
    // the section leaves composition.
    var expandedReward by remember { mutableStateOf(false) }
    // Only completed programs with progressPercent at or above 100 count, and a null list from
    // getPrograms counts as 0.
    val numCompletedPrograms = section.getPrograms(ProgramState.Completed)?.count {
        // for progressPercent, 100 === 100%.
        it.progressPercent >= 100.0
    } ?: 0
    val rewards = section.rewards
    // A reward is available once its programMinimum is at or below the completed count. Example:
    // minimums 1, 3 and 5 with 3 completed programs give 2 available of 3.
    val numRewardsAvailable = rewards.count { it.programMinimum <= numCompletedPrograms }
    // The singular resource is used only when the section has exactly one reward; both resources
    // take the available count and the total.
    val status = if (rewards.size == 1) {
        stringResource(
            id = R.string.homepage_section_singular_rewards_status,
            numRewardsAvailable,
            rewards.size
        )
    } else {
        stringResource(
            id = R.string.homepage_section_rewards_status,
            numRewardsAvailable,
            rewards.size
        )
    }
    Column(Modifier.padding(horizontal = 0.dp, vertical = 0.dp).fillMaxWidth()) {
        Divider(modifier = Modifier.padding(top = 8.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.homepage_section_rewards_title),
                modifier = Modifier.align(
                    Alignment.CenterStart
                )
            )
            // The 50 dp end padding keeps the status text clear of the 48 dp toggle icon, which is
            // aligned to the same end position.
            Text(
                text = status,
                modifier = Modifier.align(
                    Alignment.CenterEnd
                ).padding(
                    end = 50.dp
                )
            )
            Icon(
                imageVector = if (expandedReward) {
                    Icons.Outlined.ExpandMore
                } else {
                    Icons.Outlined.ExpandLess
                },
                contentDescription = "History Icon",
                modifier = Modifier.size(48.dp)
                    .align(Alignment.CenterEnd)
                    .padding(8.dp).clickable {
                        expandedReward = !expandedReward
                    }
            )
        }
        // The expanded panel lays rewards out two per row: rewards 1 and 2, 3 and 4, 5 and 6, 7
        // and 8; rewards past the eighth are not drawn.
        AnimatedVisibility(
            visible = expandedReward,
        ) {
            Column(modifier = Modifier.padding(vertical = 10.dp)) {
                // Each reward column has weight 1f, so an odd last reward still takes only half
                // the width and the second column stays empty.
                Row(modifier = Modifier.fillMaxWidth()) {
                    Column(modifier = Modifier.weight(1f)) {
                        SectionRewardItem(
                            rewards[0],
                            numCompletedPrograms
                        )
                    }
                    Column(modifier = Modifier.weight(1f)) {
                        if (rewards.size > 1) {
                            SectionRewardItem(
                                rewards[1],
                                numCompletedPrograms
                            )
                        }
                    }
                }
                if (rewards.size > 2) {
                    Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
                        Column(modifier = Modifier.weight(1f)) {
                            SectionRewardItem(
                                rewards[2],
                                numCompletedPrograms
                            )
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            if (rewards.size > 3) {
                                SectionRewardItem(
                                    rewards[3],
                                    numCompletedPrograms
                                )
                            }
                        }
                    }
                }
                if (rewards.size > 4) {
                    Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
                        Column(modifier = Modifier.weight(1f)) {
                            SectionRewardItem(
                                rewards[4],
                                numCompletedPrograms
                            )
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            if (rewards.size > 5) {
                                SectionRewardItem(
                                    rewards[5],
                                    numCompletedPrograms
                                )
                            }
                        }
                    }
                }
                if (rewards.size > 6) {
                    Row(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
                        Column(modifier = Modifier.weight(1f)) {
                            SectionRewardItem(
                                rewards[6],
                                numCompletedPrograms
                            )
                        }
                        Column(modifier = Modifier.weight(1f)) {
                            if (rewards.size > 7) {
                                SectionRewardItem(
                                    rewards[7],
                                    numCompletedPrograms
                                )
                            }
                        }
                    }
                }
            }
        }
        Divider(modifier = Modifier.padding(top = 8.dp))
    }
}

/**
 * Draws a trophy and the reward text, coloured and labelled by whether the completed count meets
 * this reward's minimum.
 */
@Composable
fun SectionRewardItem(reward: SectionRewardV3, numCompletedPrograms: Int) {
    // Uses the same test as the available count in SectionRewards: a completed count at or above
    // programMinimum tints the trophy with the brand colour, otherwise a fixed grey.
    val filter = if (numCompletedPrograms >= reward.programMinimum) {
        ColorFilter.tint(ComposeBrandHelper.composeBrandingColor)
    } else {
        ColorFilter.tint(Color(0xFF666766))
    }
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        Image(
            painter = painterResource(id = R.drawable.svg_bottom_nav_trophy_icon),
            contentDescription = "Rewards Icon",
            modifier = Modifier.size(32.dp),
            colorFilter = filter
        )
        Column(
            modifier = Modifier.padding(start = 10.dp)
        ) {
            Text(
                text = reward.rewardString,
                style = TextStyle(
                    color = colorResource(R.color.primary_text_color),
                    fontWeight = FontWeight.Medium
                )
            )

            // Met rewards show the completed label in brand colour; unmet ones show the
            // requirement text with programMinimum filled in.
            if (numCompletedPrograms >= reward.programMinimum) {
                Text(
                    text = stringResource(R.string.homepage_section_rewards_completed),
                    style = TextStyle(
                        color = ComposeBrandHelper.composeBrandingColor,
                        fontWeight = FontWeight.SemiBold
                    )
                )
            } else {
                Text(
                    text = stringResource(R.string.homepage_section_rewards_requirement, reward.programMinimum),
                    style = TextStyle(
                        color = colorResource(R.color.primary_text_color),
                        fontWeight = FontWeight.Light
                    )
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun ProgramPreview() {
    Program(getSampleProgram(false), {}, "points")
}

// Parses an "#RRGGBB" string into an opaque colour, falling back to white when it can't be parsed.
fun hexToColor(color: String) : Color = try {
    // Example: "#1A2B3C" loses the hash, parses to 0x1A2B3C, and the OR sets the alpha byte,
    // giving 0xFF1A2B3C. An eight-digit value has its alpha byte forced to FF, and text that is
    // not hexadecimal throws inside toLong and falls back to white.
    Color(color.removePrefix("#").toLong(16) or 0xFF000000)
} catch (e : Exception) {
    Color.White
}

@Preview(showBackground = true)
@Composable
fun AvailableProgramCardPreview() {
    val section = StubSection(
        "",
        "",
        "",
        0,
        "",
        false,
        false,
        arrayListOf(),
        null,
        null,
        null
    )
    AvailableProgramCard(
        section = section,
        {}
    )
}

// Card that offers the user a new activity or challenge and opens the chosen section.
@Composable
fun AvailableProgramCard(
    section: StubSection,
    onClickSection: (section: StubSection) -> Unit,
) {
	val normalColor = Color.White
	// The brand text colour goes through android.graphics.Color.parseColor, which throws for
	// strings it cannot parse, so this card needs a colour string in a format parseColor accepts.
	val exerciseColor = Color(android.graphics.Color.parseColor(BrandHelper.getBrandColorText()))
	// Required and personal sections are offered as challenges, the rest as activities.
	val hint = if (section.isRequired || section.isPersonal) {
		stringResource(R.string.home_add_a_challenge)
	} else {
		stringResource(R.string.home_add_a_activity)
	}

	// The whole card and the floating button both call onClickSection with the same section;
	// aspectRatio(3f) makes the card three times as wide as it is tall.
	Card(
		modifier = Modifier
			.clickable { onClickSection(section) }
			.padding(vertical = 12.dp)
			.aspectRatio(3f),
		backgroundColor = normalColor,
		elevation = 8.dp,
	) {
		Box {
			Column(
				Modifier
					.align(Alignment.Center),
				verticalArrangement = Arrangement.Center,
				horizontalAlignment = Alignment.CenterHorizontally,
			) {
				FloatingActionButton(
					onClick = { onClickSection(section) },
					Modifier.size(38.dp),
					backgroundColor = exerciseColor,
					contentColor = normalColor,
				) {
					androidx.compose.material.Icon(Icons.Filled.Add, "add")
				}
				Text(hint,
					Modifier.padding(top = 8.dp))
			}
		}
	}
}

// Draws one program card with its banner, title, currency badge and progress.
@Composable
fun Program(program: StubProgram, onClickProgram: (StubProgram) -> Unit, currencyName: String) {
    // The card starts white; only text banners with a non-empty backgroundColor replace it with
    // the parsed colour, and the same colour fills the banner box.
    var bannerColor = Color.White
    val composeBrand = ComposeBrandHelper.getComposeBrandingColor()

    if (program.bannerInfo.bannerType == StubBannerType.Text) {
        program.bannerInfo.backgroundColor?.takeIf { it.isNotEmpty() }
            ?.let { hexColor ->
                bannerColor = hexToColor(hexColor)
            }
    }

    Card(
        modifier = Modifier
            .clickable { onClickProgram(program) }
            .padding(vertical = 12.dp),
        shape = RoundedCornerShape(12.dp),
        backgroundColor = bannerColor,
        elevation = 8.dp,
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The banner box keeps a 3:1 ratio with minimum sizes, and its content is either the
            // text banner or an image banner, with an optional currency badge on top.
            Box(
                modifier = Modifier
                    .background(bannerColor)
                    .aspectRatio(3f)
                    .defaultMinSize(minWidth = 600.dp, minHeight = 200.dp),

                contentAlignment = Alignment.TopStart
            ) {
                // Text banners draw an optional 50 dp thumbnail and the program name centred; any
                // other banner type loads bannerImage to fill the box.
                if (program.bannerInfo.bannerType == StubBannerType.Text){
                    Row(modifier = Modifier.align(Alignment.Center).padding(horizontal = 15.dp), horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
                        if (!program.bannerInfo.thumbnailImage.isNullOrEmpty()){
                            AsyncImage(
                                model = program.bannerInfo.thumbnailImage,
                                contentDescription = "This is an example image",
                                modifier = Modifier
                                    .width(50.dp)
                                    .height(50.dp)
                                    .padding(end = 10.dp)
                            )
                        }
                        Text(text = program.name, textAlign = TextAlign.Center, style = TextStyle(fontWeight = FontWeight.Normal, fontSize = 26.sp, fontFamily = FontFamily.SansSerif))
                    }
                }else{
                    AsyncImage(
                        model = program.bannerInfo.bannerImage,
                        contentDescription = "This is an example image",
                        modifier = Modifier.matchParentSize()
                    )
                }

                // Currency badge in the banner's top end corner
                if (!program.isPersonal) {
                    // The badge appears only for programs that are not personal and whose
                    // totalPossibleCurrency is above zero, hanging from the top end corner.
                    if (program.totalPossibleCurrency > 0f) {
                        // ProgramCurrencyText is called with the program and currency name, and
                        // the composable it returns is invoked inside the badge surface.
                        Surface(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(end = 24.dp),
                            shape = RoundedCornerShape(bottomStart = 8.dp, bottomEnd = 8.dp),
                            color = Color(0x662D2D6C),
                            content = { ProgramCurrencyText(program, currencyName)() }
                        )
                    }
                }
            }

            val progressPreText =
                    when {
                        // Before the start date the bar shows a countdown in days; in every other
                        // date status it shows the program's progressString.
                        program.programDateStatus == ProgramDateStatusEnum.PriorToStart -> {
                            // The day count runs from today's local date to the parsed start date,
                            // so a start three days ahead gives "3" and a start already past gives
                            // a negative number.
                            val dateAsDate = DateUtil2.toDateTimeNonHRA(program.startDate)
                            val daysTilStart =
                                ChronoUnit.DAYS.between(LocalDate.now(), dateAsDate).toString()
                            stringResource(R.string.challenge_description_starts_in, daysTilStart)
                        }
                        else -> program.progressString
                    }

            Box(
                Modifier,
                contentAlignment = Alignment.TopStart
            )
            {
                val darkGreyColor = Color(0xFF888888)
                // progressPercent uses 100 for complete, so dividing by 100 maps 40 to 0.4 for the
                // indicator.
                LinearProgressIndicator(
                    progress = (program.progressPercent / 100),
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(25.dp),
                    color = composeBrand,
                    backgroundColor = darkGreyColor
                )

                // The progress text is drawn in white over the centre of the bar, on top of both
                // the filled and unfilled parts.
                Text(
                    text = progressPreText,
                    modifier = Modifier.align(Alignment.Center),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 14.sp, fontFamily = FontFamily.SansSerif,
                        fontWeight = FontWeight.Medium
                    )
                )
            }
        }
    }
}

// Sample section data for the activities screen.
fun getSampleSection(): StubSection {
    // Three sample rewards give SectionRewards enough entries to fill one and a half rows of its
    // grid in previews.
    val previewSectionRewards = arrayListOf<SectionRewardV3>()
    previewSectionRewards.add(SectionRewardV3("Red Racoon", 0, 3, "Blue" ))
    previewSectionRewards.add(SectionRewardV3("200 Coins", 200, 3, "Blue" ))
    previewSectionRewards.add(SectionRewardV3("Green Lizard", 0, 3, "Blue" ))
    // Named isPersonal and isRequired are followed by positional arguments, so they must stay in
    // their declared slots.
    return StubSection("Section-Id-1000", "Company Section", "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.", 1, "100/200 Points",  isPersonal = false, isRequired = false, previewSectionRewards, null, null, null)
}

// Sample program data; the banner is an image banner when hasBanner is set, otherwise a coloured text banner.
fun getSampleProgram(hasBanner: Boolean) : StubProgram{
    val bannerInfo : StubBannerInfo
    // With hasBanner the sample gets an Image banner, otherwise a Text banner whose
    // backgroundColor Program parses through hexToColor.
    if(hasBanner) bannerInfo = StubBannerInfo(StubBannerType.Image, "TBD")
    else bannerInfo = StubBannerInfo(StubBannerType.Text, backgroundColor = "#c2a9be")
    // The program is built with mixed positional and named arguments, so each unnamed value must
    // stay in its declared parameter slot of StubProgram.
    return StubProgram("Program-Id-100", "owner-id", "Zebra Challenge", 20.0f, 30.0f, "progressString", 0.4f, bannerInfo, isPersonal = false, 1 , "", "", programSubType = ProgramSubTypeEnum.Count, originalProgramSubType = ProgramSubTypeEnum.Count, trackerIds = arrayListOf(), Permissions = arrayListOf(), ProgramDateStatusEnum.Started, v3ChallengeAction("Type", "Text", "Message"), arrayListOf(), "Count", false, V3Program.StatusEnum.Current)
}
