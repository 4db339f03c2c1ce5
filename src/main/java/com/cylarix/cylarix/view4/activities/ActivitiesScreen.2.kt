package com.cylarix.cylarix.view4.activities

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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
import com.cylarix.cylarix.repositories.programs.RequiredNotificationType
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.repositories.programs.StubSection
import com.cylarix.cylarix.view3.home.SelectedPlanYear
import com.cylarix.cylarix.view3.home.available.AvailableProgramsActivity
import com.cylarix.cylarix.view4.bottomNav.BottomNavActivity
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

// Lays out the activities screen with pull-to-refresh, the top line, dialogs and the list.
@Composable
fun ActivitiesScreenComponent(
    sectionPrograms: ArrayList<SectionProgramHolder>,
    unreadAnnouncement: Boolean,
    rewardSystem: RewardSystem2?,
    entityDescription: String?,
    requiredNotificationType: RequiredNotificationType,
    showNextPlanYear: Boolean,
    planYear: PlanYear,
    togglePlanYear: () -> Unit,
    showPlanYearDialog: Boolean,
    toggleShowPlanYearDialog: () -> Unit,
    refreshData: () -> Unit,
    personalRewardTotal: PersonalRewardTotal?,
    firstName: String?,
    showP2PDialog: Boolean,
    showP2PDialogProgram: StubProgram?,
    acceptPeerToPeerPersonalInvitation: (StubProgram) -> Unit,
    clearPeerToPeerInvite: () -> Unit,
    isProgramCompletionEnabled: Boolean,
    programCompletionResponse: UserProgramCompletionResponse?,
) {
    val scope = rememberCoroutineScope()
    // Kept across recompositions. The pull gesture and the indicator both read this one refreshing
    // flag, so they stay in step.
    val state = remember {
        mutableStateOf(false)
    }
    // Pulling hands the refresh to refresh() with the shared flag and coroutine scope.
    val pullRefreshState = rememberPullRefreshState(isRefreshing(state), { refresh(scope, refreshData, state) })
    // True when any program id starts with "Activity-Id". Holders with a null program or null id
    // count as false.
    val hasActivityProgram = sectionPrograms.any { it.program?.id?.startsWith("Activity-Id") == true }

    val context = LocalContext.current
    // Opens the available programs of a section for the selected plan year
    val onClickSection: (StubSection) -> Unit = { section ->
        try {
            val intent = Intent(context, AvailableProgramsActivity::class.java)
            intent.putExtra(AvailableProgramsActivity.EXTRA_AVAILABLE_SECTION, section)
            intent.putExtra(
                AvailableProgramsActivity.EXTRA_SELECTED_PLANYEAR,
                (if (planYear == PlanYear.Current) SelectedPlanYear.Present else SelectedPlanYear.Future).ordinal
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            Timber.d(e.localizedMessage)
        }
    }
    val onProgramClick: (StubProgram) -> Unit = {}

    // Pull-to-refresh wraps the whole column, so a pull anywhere in the list triggers a refresh.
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
                showNextPlanYear = showNextPlanYear,
                planYear = planYear,
                toggleShowPlanYearDialog = toggleShowPlanYearDialog,
                hasActivityProgram = hasActivityProgram
            )

            // Join P2P Dialog
            JoinP2PDialog(
                showP2PDialog = showP2PDialog,
                program = showP2PDialogProgram,
                acceptPeerToPeerPersonalInvitation = acceptPeerToPeerPersonalInvitation,
                clearPeerToPeerInvite = clearPeerToPeerInvite
            )

            // What plan year are we viewing dialog?
            TogglePlanYearDialog(
                year = planYear,
                showPlanYearDialog = showPlanYearDialog,
                toggleShowPlanYearDialog = toggleShowPlanYearDialog,
                togglePlanYear = togglePlanYear
            )

            // The list order is header, then completion (when enabled), then reward levels, then
            // the no-completion note and notification (when not enabled), then sections. Reward
            // levels are always shown.
            LazyColumn {
                item {
                    // A header above reward levels
                    ActivitiesScreenHeader(firstName)
                }

                // Program completion, if any
                if (isProgramCompletionEnabled) {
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
                                Timber.d("It's Clicked")
                                PendoHelper.trackEvent(PendoEvent.Progress_Bar)
                                // Levels arrive 1-based, so level 1 posts rewardLevels[0]. A null
                                // reward system, a null level list or an out-of-range level throws
                                // here and is only logged by the catch below, so the tap posts
                                // nothing.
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
                    // This block is the exact complement of the completion item above, so only one
                    // of the two ever appears.
                    item {
                        ActivitiesScreenNoCompletion(
                            rewardSystem = rewardSystem,
                            entityDescription = entityDescription
                        )
                    }

                    // Show a required notification (if any)
                    if (rewardSystem != null) {
                        // The required notification needs a reward system. A null one hides this
                        // row even when a notification type is set.
                        item {
                            ActivitiesScreenRequiredNotification(requiredNotificationType, rewardSystem)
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
        // Drawn after the column so it sits above the list content.
        PullRefreshIndicator(isRefreshing(state), pullRefreshState, Modifier.align(Alignment.TopCenter))
    }
}
