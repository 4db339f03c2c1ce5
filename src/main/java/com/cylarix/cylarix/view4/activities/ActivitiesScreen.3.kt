package com.cylarix.cylarix.view4.activities

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.GroupAdd
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.meritain.CylaRix.R
import com.cylarix.cylarix.repositories.programs.RequiredNotificationType
import com.cylarix.cylarix.repositories.programs.StubProgram
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch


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
        // Set before the delay so the indicator appears right away.
        isRefreshing.value = true

        // Holds the indicator for 1500 ms before reloading, so even an instant reload keeps it
        // visible for at least 1.5 seconds.
        delay(1500)

        refreshData.invoke()

        // Cleared as soon as refreshData returns, so any work that refreshData hands off elsewhere
        // may still be running.
        isRefreshing.value = false
    }

@Composable
fun JoinP2PDialog(
    showP2PDialog: Boolean,
    showP2PDialogProgram: StubProgram?,
    acceptPeerToPeerPersonalInvitation: (StubProgram) -> Unit,
    clearPeerToPeerInvite: () -> Unit,
) {
    // Shown only when the flag is set and a program exists; the null check also lets the program
    // go to the accept callback.
    if (showP2PDialog && showP2PDialogProgram != null) {
        CommonDialog(
            title = stringResource(R.string.join_p2p_dialog_title),
            text = stringResource(R.string.join_p2p_dialog_description, showP2PDialogProgram.name),
            dismissButton = CommonDialogButton(stringResource(R.string.general_ignore), CommonColors.secondaryGray) {
                clearPeerToPeerInvite.invoke()
            },
            confirmButton = CommonDialogButton(stringResource(R.string.general_join_challenge), CommonColors.primaryBlue) {
                // Unlike ignore and close, accepting does not clear the invite, so closing the
                // dialog relies on the caller's state change.
                acceptPeerToPeerPersonalInvitation.invoke(showP2PDialogProgram)

            },
            onClose = clearPeerToPeerInvite,
            headerIcon = Icons.Outlined.GroupAdd,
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
            dismissButton = CommonDialogButton(stringResource(R.string.general_cancel), CommonColors.secondaryGray) { toggleShowPlanYearDialog.invoke() },
            confirmButton = CommonDialogButton(stringResource(R.string.general_yes), Color(0xFFB10C0C)) {
                // Closes the dialog before switching the year.
                toggleShowPlanYearDialog.invoke()
                togglePlanYear.invoke()
            }
        )
    }
}
