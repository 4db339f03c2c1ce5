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

@Composable
fun ActivitiesScreen(
    viewModel: ActivitiesViewModel,
    onHardwareBackClick: () -> Unit,
) {
    // Dialog visibility lives only in this composition, not in the view model; `remember` drops it
    // when the screen leaves composition or the activity is recreated.
    var showPlanYearDialog by remember { mutableStateOf(false) }
    val togglePlanYearDialog: () -> Unit = { showPlanYearDialog = !showPlanYearDialog }

    // Intercepts system back for as long as this screen stays in composition.
    BackHandler(onBack = onHardwareBackClick)

    // Request initial data until the view model reports it is initialized
    if (!viewModel.uiState.initialized) {
        // This runs during composition, so it is called again on each recomposition until
        // `initialized` becomes true.
        viewModel.getInitialData()
    }

    val sectionPrograms = viewModel.uiState.sectionPrograms
    // Null means no data yet; an empty list still renders the component rather than the spinner.
    if (sectionPrograms != null) {
        Timber.d("REF: Render ActivitiesScreen with ${sectionPrograms.size} section/programs")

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
    // One holder of each kind: a section with no program and a program with no section.
    val sectionPrograms = arrayListOf(
        SectionProgramHolder(
            displayName = "section",
            section = getSampleSection(),
            program = null
        ),
        SectionProgramHolder(
            displayName = "program",
            section = null,
            program = getSampleProgram(hasBanner = false)
        )
    )

    // The unnamed lambdas fill the `togglePlanYear`, `togglePlanDialog` and `refreshData` slots by
    // position, so reordering parameters breaks this call.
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
