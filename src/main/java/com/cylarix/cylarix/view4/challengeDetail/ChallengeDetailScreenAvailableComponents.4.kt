package com.cylarix.cylarix.view4.challengeDetail

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view4.CommonTextStyles
import com.cylarix.cylarix.view4.GenericRowWithChevronSVG
import com.cylarix.cylarix.view4.WideBrandingColorButton

// Builds the join controls, the points and time summary, the video section and the rewards row
// for a challenge that is still available to join.
@Composable
fun AvailableChallengeDetailComponent(
    viewModel: ChallengeDetailViewModel,
    program: V3Program,
    onSheetClick: () -> Unit,
    showTeamModal: () -> Unit
) {
    // Throws if the reward system is null; a null currency name becomes an empty string.
    val currencyName = viewModel.uiState.rewardSystem!!.currencyName ?: ""
    val context = LocalContext.current
    // Throws ClassCastException unless the composition's context is itself an Activity.
    val activity = context as Activity
    val awards = program.detail.awards
    val faqs = program.detail.faqs
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Starts true and is set false by the first join tap, so joinChallenge runs at most once
        // while this composition lives; later taps are ignored because nothing here resets it.
        var getHealthClickJoinGroup = remember { mutableStateOf(true) }
        // The date range is shown only for non-personal programs.
        if (!program.isPersonal) {
            ProgramStartEndDate(program.detail.programDateDisplay)
        }
        Spacer(modifier = Modifier.height(30.dp))
        // join challenge button
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            if (program.isGroup()) {
                // Admin-only invite groups get a banner and no join button.
                if (program.isGroupAdminOnlyInvite()) {
                    GroupAdminInviteOnlyBanner()
                } else {
                    Text(stringResource(R.string.group_participate_in_challenge), modifier = Modifier.padding(bottom = 20.dp), color = Color.Black, style = CommonTextStyles.medium)
                    // Opens the team modal unless the challenge has no groups yet and the user
                    // cannot create one; in that case it joins directly, guarded by the same
                    // one-shot flag.
                    JoinTeamButton(program, onclick = { if (!program.isGroupChallengeAndNoGroupsCreated() || program.canCreateGroup()) { showTeamModal() } else { if (getHealthClickJoinGroup.value) { getHealthClickJoinGroup.value = false
                                viewModel.joinChallenge() } } }
                    )
                }
            } else {
                // The analytics event fires on every tap, before the one-shot check, so repeated
                // taps are tracked even when the join is skipped. Types other than these four send
                // no event.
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
                    // Personal programs open the sheet instead of joining, and the one-shot flag
                    // is not consulted.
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
            showMaxPointsEarnedToday = false,
            showMaxPointsGoal = false,
            programStartDate = program.startDate,
            programEndDate = program.endDate,
            statusTopText = program.detail.statusTopText, statusBottomText = program.detail.statusBottomText,
            pointsDisplayText = program.pointsDisplayText ?: "",
            totalPossibleCurrency = program.totalPossibleCurrency!!.toFloat(),
            currencyEarned = program.currencyEarned!!.toFloat()
        )
        Spacer(modifier = Modifier.height(30.dp))
        VideoComponent(program)
        // The rewards row appears only when the awards list is non-null and non-empty.
        if (!awards.isNullOrEmpty()) {
            GenericRowWithChevronSVG(painterResource(R.drawable.svg_bottom_nav_trophy_icon), stringResource(R.string.bottom_nav_rewards), onClick = { onRewardsClicked(program.name, awards, activity) })
        }
    }
}
