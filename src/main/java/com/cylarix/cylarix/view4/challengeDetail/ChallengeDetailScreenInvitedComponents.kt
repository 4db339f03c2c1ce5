/*
 * Renders the screen a user sees after being invited to a peer challenge: a heading naming the
 * coordinating invitee, Accept and Decline actions, then the program's description, points and
 * time panel, video, and optional rows for rewards, message board, documents and FAQs.
 * InvitedChallengeDetailScreen forwards to InvitedChallengeDetailComponent, which reads its
 * content from the passed V3Program and from the reward system held in the view model's uiState.
 * Accept and Decline both call the view model, and Decline also runs closeActivity one second
 * later. Each optional row is composed only when the program data it needs is present.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.app.Activity
import android.os.Handler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.LiveHelp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.GenericRowWithChevron
import com.cylarix.cylarix.view4.GenericRowWithChevronSVG
import com.cylarix.cylarix.view4.WideBrandingColorButton

/**
 * Passes its three arguments unchanged to InvitedChallengeDetailComponent.
 */
@Composable
fun InvitedChallengeDetailScreen(
    viewModel: ChallengeDetailViewModel,
    program : V3Program,
    closeActivity : () -> Unit,
) {
    InvitedChallengeDetailComponent(viewModel, program, closeActivity)
}

/**
 * Bordered 200 by 50 dp card that rejects the invitation through the view model and then closes
 * the screen through the caller-supplied closeActivity callback.
 */
@Composable
fun DeclineButton(
    viewModel: ChallengeDetailViewModel,
    closeActivity : () -> Unit
) {
    Row(
        modifier = Modifier.padding(top=20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Card(
            border =  BorderStroke(1.dp, CommonColors.secondaryGray),
            modifier = Modifier
                .width(200.dp)
                .height(50.dp)
                .clickable {
                    viewModel.rejectPeerToPeerPersonalInvitation()
                    // The no-argument Handler attaches to the looper of the thread running the
                    // click, which in Compose is the main thread, so closeActivity also runs
                    // there.
                    val handler = Handler()
                    // The 1000 ms delay is counted from the moment
                    // rejectPeerToPeerPersonalInvitation returns, and closeActivity runs after it
                    // whatever that call led to.
                    handler.postDelayed({
                        closeActivity()
                    }, 1_000)
                }
        ) {
            Text(
                text = stringResource(id = R.string.general_decline),
                modifier = Modifier.wrapContentSize(Alignment.Center),
                style = TextStyle(
                    fontSize = 16.sp,
                    fontWeight = FontWeight(500),
                    color = CommonColors.textColor,
                    textAlign = TextAlign.Center,
                )
            )
        }
    }
}

/**
 * Scans InvitedUsers in order and returns "FirstName LastName" for the first user whose
 * Coordinator flag is true; for example, users (Ann Lee, not coordinator) and (Bo Kim,
 * coordinator) give "Bo Kim". A null or empty list, or a list with no coordinator, yields an empty
 * string.
 */
fun getPeerLeaderName(program: V3Program): String {
    if (!program.detail.InvitedUsers.isNullOrEmpty()) {
        for (user in program.detail.InvitedUsers) {
            if (user.Coordinator) {
                return user.FirstName + " " + user.LastName
            }
        }
    }
    return ""
}

@Composable
fun InvitedChallengeDetailComponent(
    viewModel: ChallengeDetailViewModel,
    program : V3Program,
    closeActivity : () -> Unit,
) {

    // uiState.rewardSystem must already be set when this composes, because the non-null assertion
    // throws otherwise; a null currencyName becomes an empty string.
    val rewardSystem = viewModel.uiState.rewardSystem!!
    val currencyName : String = rewardSystem.currencyName ?: ""

    val context = LocalContext.current
    // The LocalContext must be an Activity for this cast to succeed; the activity is needed later
    // by onRewardsClicked.
    val activity = context as Activity
    val rewardsForClick = program.detail.awards
    val faqs = program.detail.faqs
    val peerLeaderName = getPeerLeaderName(program)

    Column(modifier = Modifier.verticalScroll(rememberScrollState())){

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.padding(top = 8.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // The trailing space separates the name from the invited-to-join text; when no
                // coordinator is found the row starts with a single space.
                Text(
                    text = "$peerLeaderName ",
                    style = TextStyle(
                        fontSize = 18.sp,
                        lineHeight = 30.sp,
                        fontWeight = FontWeight(700),
                        color = CommonColors.textColor,
                        textAlign = TextAlign.Center,
                    )
                )
                Text(
                    text = stringResource(id = R.string.invited_to_join),
                    style = TextStyle(
                        fontSize = 16.sp,
                        lineHeight = 30.sp,
                        fontWeight = FontWeight(500),
                        color = CommonColors.textColor,
                        textAlign = TextAlign.Center,
                    )
                )
            }
            Text(
                text = stringResource(id = R.string.this_challenge),
                style = TextStyle(
                    fontSize = 16.sp,
                    lineHeight = 30.sp,
                    fontWeight = FontWeight(500),
                    color = CommonColors.textColor,
                    textAlign = TextAlign.Center
                )
            )
        }

        Spacer(Modifier.height(20.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Accept first logs a Pendo join event matching the challenge type, covering four
            // types, then accepts the invitation; any other type logs no event but is still
            // accepted.
            WideBrandingColorButton(
                text = stringResource(id = R.string.general_accept),
                enabled = true,
                onClick = {
                        when (program.typeEnum) {
                            V3Program.TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(PendoEvent.Join_Button_YesNoChallenge)
                            V3Program.TypeEnum.Challenge_SelfReport -> PendoHelper.trackEvent(PendoEvent.Join_Button_SelfReportChallenge)
                            V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.Join_Button_FitnessChallenge)
                            V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.Join_Button_CountChallenge)
                            else -> Unit
                        }
                    viewModel.acceptPeerToPeerPersonalInvitation()
                }
            )
            // Decline sits under Accept in the same centered column.
            DeclineButton(viewModel, closeActivity)
        }

        Spacer(Modifier.height(10.dp))

        // Description
        val finalDescription = program.detail.description
        // The description block is composed only when the text is neither null nor empty.
        if (!finalDescription.isNullOrEmpty()) {
            ChallengeDescriptionComponent(finalDescription)
        }

        // The panel always shows the Available status with hasStarted and hasEnded false, whatever
        // the program's own status; dates, status texts and currency amounts are taken from the
        // program.
        val tempStatus = V3Program.StatusEnum.Available
        val tempIsMine = program.isPersonal
        val tempStartDate = program.startDate
        val tempEndDate = program.endDate
        val topText = program.detail.statusTopText
        val bottomText = program.detail.statusBottomText
        // A null pointsDisplayText is passed on as an empty string.
        val pointsDisplayText = program.pointsDisplayText ?: ""
        val totalPossibleInt = program.totalPossibleCurrency
        val earnedInt = program.currencyEarned

        // Points/completed/time remaining component
        PointsAndTimeRemaingingComponent(
            status = tempStatus,
            isPersonal = tempIsMine,
            currencyName = currencyName,
            hasStarted = false,
            hasEnded = false,
            startDate = tempStartDate,
            endDate = tempEndDate,
            statusTopText = topText,
            statusBottomText = bottomText,
            pointsDisplayText = pointsDisplayText,
            totalPossibleCurrency = totalPossibleInt,
            currencyEarned = earnedInt
        )

        Spacer(Modifier.height(30.dp))

        // VideoPlayer Component
        VideoComponent(program)

        // Rewards
        if (!rewardsForClick.isNullOrEmpty()) {
            // Shown only when the program lists awards; tapping passes the program name, those
            // awards and the Activity to onRewardsClicked.
            GenericRowWithChevronSVG(
                painterResource(R.drawable.svg_bottom_nav_trophy_icon),
                stringResource(R.string.bottom_nav_rewards),
                onClick = {
                    onRewardsClicked(
                        program.name,
                        rewardsForClick,
                        activity,
                    )
                }
            )
        }

        // Message board
        if (program.isMessageBoardEnabled()) {
            // Shown only when the program reports its message board as enabled; the challenge id,
            // name and subtype identify the board to open.
            GenericRowWithChevron(
                icon = Icons.Outlined.Forum,
                text = stringResource(id = R.string.message_board_title),
                onClick = {
                    onClickMessageBoard(
                        program.challengeId,
                        program.name,
                        program.programSubType,
                        context
                    )
                }
            )
        }


        // Document component
        if (program.detail.hasChallengeDocuments()) {
            // Shown only when the program detail reports challenge documents; the whole program is
            // handed to onDocumentsClicked.
            GenericRowWithChevronSVG(
                painterResource(R.drawable.svg_download_document),
                stringResource(id = R.string.program_detail_downloads),
                onClick = {
                    onDocumentsClicked(context, program)
                }
            )
        }

        // FAQ's
        if (!faqs.isNullOrEmpty()) {
            // Shown only when the FAQ list is non-null and non-empty; because faqs is a local val,
            // the isNullOrEmpty check lets it be passed on as non-null.
            GenericRowWithChevron(
                icon = Icons.Outlined.LiveHelp,
                text = stringResource(R.string.program_detail_faq),
                onClick = {
                    onClickFaqs(
                        faqs,
                        context
                    )
                }
            )
        }

    }
}
