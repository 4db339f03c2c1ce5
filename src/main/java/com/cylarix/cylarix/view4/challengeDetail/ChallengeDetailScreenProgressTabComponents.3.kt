package com.cylarix.cylarix.view4.challengeDetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view4.challengeDetail.team.TeamScreenActivity
import com.cylarix.cylarix.view4.leaderboard.LeaderboardScreenActivity
import com.cylarix.cylarix.view4.selfReport.ChallengeDetailSelfReportComponents
import com.cylarix.cylarix.view4.selfReport.SelfReportDataModel
import org.parceler.Parcels

@Composable
fun ProgressTabSelfReport(
    selfReportDataModel: SelfReportDataModel,
    isSubmissionNeeded: Boolean,
    isComplete: Boolean,
    hasEnded: Boolean,
    showGracePeriodMessage: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ChallengeDetailSelfReportComponents.ProgressAreaChallengeDetail(
            selfReportDataModel
        )

        // The end-of-challenge block is only shown once the challenge has ended
        if (hasEnded) {
            // The type is fixed to self-report because this tab only renders self-report
            // challenges.
            ChallengeEndComponent(
                V3Program.TypeEnum.Challenge_SelfReport,
                isSubmissionNeeded,
                isComplete,
                showGracePeriodMessage
            )
        }
    }
}

@Composable
fun SelfReportSubmissions(
    selfReportDataModel: SelfReportDataModel
) {
    Column(
        modifier = Modifier
            .padding(
                top = 10.dp,
                bottom = 10.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The submission form comes first, with its message list below it.
        ChallengeDetailSelfReportComponents.SelfReportComponent(
            selfReportDataModel
        )

        ChallengeDetailSelfReportComponents.MessageList(
            selfReportDataModel
        )
    }
}

fun onLeaderboardClicked(context: Context, program: V3Program) {

    val intent = Intent(context, LeaderboardScreenActivity::class.java)
    val bundle = Bundle().apply {
        putString(
            "EXTRA_CHALLENGE_ID",
            program.challengeId
        )
        // True only for Yes/No challenges. Every other type is sent as false.
        putBoolean(
            "EXTRA_CHALLENGE_IS_YES_NO",
            program.typeEnum == V3Program.TypeEnum.Challenge_YesNo
        )
        // The max-group-count extra is only put when the program has a current group with details.
        // Otherwise the key is absent, and the leaderboard falls back to its own default.
        program.detail.currentGroup?.details?.let { details ->
            putInt(
                "EXTRA_MAX_GROUP_COUNT",
                details.max
            )
        }
    }
    intent.putExtras(bundle)
    context.startActivity(intent)
}

fun onTeamClicked(context: Context, program: V3Program) {
    // Only fitness and count challenges log a Pendo event. Other types open the team screen
    // without tracking.
    when (program.typeEnum) {
        V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.Team_FitnessChallenge)
        V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.Team_CountChallenge)
        else -> {
        }
    }

    val intent = Intent(context, TeamScreenActivity::class.java)
    val bundle = Bundle().apply {
        // The current group is cast to Parcelable?, so a program with no group stores null here.
        putParcelable("EXTRA_TEAM_MEMBERS", program.detail.currentGroup as Parcelable?)
        // V3Program goes through Parceler, so the receiving screen must read it back with
        // Parcels.unwrap.
        putParcelable("EXTRA_PROGRAM", Parcels.wrap(program))
        // The change-group option needs both an existing group and a ChangeTeam action.
        putBoolean(
            "EXTRA_SHOW_CHANGE_GROUP",
            program.detail.currentGroup != null && program.teamAction == V3Program.TeamActionEnum.ChangeTeam
        )
    }
    intent.putExtras(bundle)
    context.startActivity(intent)
}

@Preview
@Composable
fun PointsAndTimeRemaingingComponentPreview() {
    PointsAndTimeRemaingingComponent(
        V3Program.StatusEnum.Current,
        false,
        "Points",
        true,
        false,
        "2023-08-24T05:00:00",
        "2023-09-24T05:00:00",
        "?/?",
        "?/?",
        "10 Bazookas",
        100f,
        10f
    )
}
