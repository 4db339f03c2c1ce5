/*
 * Builds the Detail tab of a challenge screen in Compose, along with the click handlers it
 * launches. DetailTab reads one V3Program and shows a scrolling column: an optional video, an HTML
 * description, and rows for peer-to-peer, message board, downloads, FAQs and reminders. Each row
 * appears only when the program's data calls for it. Most clicks first record an analytics event
 * picked by program.typeEnum, then call a top-level helper that packs ids or parcelables into a
 * Bundle and starts another activity. Leaving goes through a local flag that shows
 * QuitChallengeDialog, and getV3Program feeds sample data to DetailTabPreview.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Alarm
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.Group
import androidx.compose.material.icons.outlined.LiveHelp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.ireward.htmlcompose.HtmlText
import com.meritain.CylaRix.R
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network1.v3Challenges.Action
import com.cylarix.cylarix.network1.v3Challenges.Faq
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.network1.v3Challenges.V3ProgramDetail
import com.cylarix.cylarix.network1.v3Challenges.v3ChallengeBanner
import com.cylarix.cylarix.view1.program.helpers.ShareButtonHelperV3
import com.cylarix.cylarix.view1.reminders.RemindersActivityV3
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import com.cylarix.cylarix.view4.GenericRowWithChevron
import com.cylarix.cylarix.view4.GenericRowWithChevronSVG
import com.cylarix.cylarix.view4.VideoPlayerHelper
import com.cylarix.cylarix.view4.VideoPlayerThumbnail
import com.cylarix.cylarix.view5.getExoPlayer
import org.parceler.Parcels
import timber.log.Timber
import java.net.URLEncoder
import java.util.ArrayList

/**
 * Builds an in-memory V3Program with detail, action and banner filled in, so DetailTab can render
 * without network data. With hasFaqs true, faqs holds exactly one entry and DetailTab shows the
 * FAQ row. With false, faqs stays empty and that row is hidden.
 */
fun getV3Program(hasFaqs: Boolean): V3Program {
    var program = V3Program()
    program.detail = V3ProgramDetail()
    program.action = Action()
    program.action.type = "Track"
    program.totalPossibleCurrency = 100f
    program.pointsDisplayText = "30 points"
    program.startDate = "2023-08-24T05:00:00"
    program.endDate = "2023-09-24T05:00:00"
    program.banner = v3ChallengeBanner()
    program.banner.type = "Custom"
    // The list must exist before the add below; leaving faqs unset would make that add fail when
    // hasFaqs is true.
    program.detail.faqs = ArrayList()
    if(hasFaqs) {
        var fAQs = Faq()
        fAQs.question = ""
        fAQs.answer = "Somettimes"
        program.detail.faqs.add(fAQs)
    }
    return program
}

@Composable
fun DetailTabPreview(){
    // No-op lambdas are passed for leaveChallenge and closeActivity, so confirming the quit dialog
    // in the preview changes nothing.
    DetailTab(program = getV3Program(true), {}, {})
}


/**
 * Renders only the first entry of program.detail.videos; when videos is null or empty the
 * component emits nothing. It builds the thumbnail and video URLs from file names, creates one
 * player, and binds that player to the host lifecycle.
 */
@Composable
fun VideoComponent(program: V3Program)
{
    val context = LocalContext.current
    if(program.detail.videos != null && program.detail.videos.size > 0) {

        var video = program.detail.videos[0]
        // The file name is form-encoded so it is valid in a single path segment. For example, "my
        // clip.jpg" becomes "my%20clip.jpg".
        var thumbnailUrl =
            "https://media-cdn.example/challenges/" + URLEncoder.encode(
                video.Thumbnail,
                "UTF-8"
            ).replace("+", "%20")

        // The same "+" to "%20" swap is applied here because URLEncoder turns spaces into "+",
        // which a path segment would read as a literal plus.
        var videoUrl = "https://media-cdn.example/challenges/" +
                URLEncoder.encode(video.name).replace("+", "%20")
        // remember has no keys, so the player is created once when the component first composes
        // and is reused on every recomposition. A different videoUrl on a later pass does not
        // create a new player.
        val player = remember {
            context.getExoPlayer(
                videoUrl
            )
        }
        val lifecycleOwner = LocalLifecycleOwner.current

        // Keying on Unit registers the observer once per entry into composition, and onDispose
        // removes it when the component leaves. Without the removal, each re-entry would add
        // another observer to the same lifecycle.
        DisposableEffect(Unit) {
            val observer = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        // On resume the position is restored from the shared
                        // VideoPlayerHelper.lastPlayedTime; this only seeks and does not start
                        // playback.
                        player.seekTo(VideoPlayerHelper.lastPlayedTime)
                    }

                    Lifecycle.Event.ON_PAUSE -> {
                        player.pause()
                    }

                    else -> {}
                }
            }

            lifecycleOwner.lifecycle.addObserver(observer)

            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }

        VideoPlayerThumbnail(
            modifier = Modifier.height(250.dp).fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 20.dp),
            player = player, thumbnailUrl = thumbnailUrl, videoUrl = videoUrl,
            isHalfSize = false, null)
    }

}

/**
 * Top-level detail content for a challenge. The quit-dialog flag lives here, while leaveChallenge
 * and closeActivity come from the caller and are only forwarded to QuitChallengeDialog. Every
 * optional row below is gated on a field of program, so a program with no videos, description,
 * documents, FAQs or trackers shows only the spacers and possibly the share and leave controls.
 */
@Composable
fun DetailTab(program: V3Program, leaveChallenge: () -> Unit, closeActivity: () -> Unit) {

    var showQuitDialog by remember { mutableStateOf(false) }
    // The toggle is remembered so the same lambda instance is handed to the Leave link and to the
    // dialog's cancel button. Both flip the same flag.
    val toggleShowQuitDialog = remember { { showQuitDialog = !showQuitDialog } }
    val context = LocalContext.current

    val faqs = program.detail.faqs

    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Spacer(Modifier.height(30.dp))

        VideoComponent(program = program)

        val description = program.detail.description
        // isNullOrEmpty treats null and "" alike, so either one skips the description block.
        if(description.isNullOrEmpty() == false)
        {
            ChallengeDescriptionComponent(description)
        }

        if(program.isPeerToPeer())
        {
            // The click logs an event only for YesNo, Fitness and Count challenges. Other types,
            // such as SelfReport, log nothing but still open the participants screen.
            GenericRowWithChevron(
                icon = Icons.Outlined.Group,
                text = stringResource(id = R.string.general_peer_to_peer),
                onClick = {
                    when(program.typeEnum){
                        V3Program.TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(PendoEvent.PeertoPeer_YesNoChallenge)
                        V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.PeertoPeer_FitnessChallenge)
                        V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.PeertoPeer_CountChallenge)
                        else -> {}
                    }
                    onClickPeerToPeer(program.challengeId, program.ownerId, context)
                })
        }

        if(program.isMessageBoardEnabled()) {
            GenericRowWithChevron(
                icon = Icons.Outlined.Forum,
                text = stringResource(id = R.string.message_board_title),
                onClick = {
                    when(program.typeEnum){
                        V3Program.TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(PendoEvent.Message_Board_YesNoChallenge)
                        V3Program.TypeEnum.Challenge_SelfReport -> PendoHelper.trackEvent(PendoEvent.Message_Board_SelfReportChallenge)
                        V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.Message_Board_FitnessChallenge)
                        V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.Message_Board_CountChallenge)
                        else -> {}
                    }
                    onClickMessageBoard(program.challengeId,program.name, program.programSubType, context)
                })
        }

        // The downloads row depends on hasChallengeDocuments; its click passes the whole program
        // so onDocumentsClicked can read documents, text and sub type.
        if(program.detail.hasChallengeDocuments()) {
            GenericRowWithChevronSVG(
                painter =  painterResource(R.drawable.svg_download_document),
                text = stringResource(id = R.string.program_detail_downloads),
                onClick = { 
                    when(program.typeEnum){
                        V3Program.TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(PendoEvent.Downloads_YesNoChallenge)
                        V3Program.TypeEnum.Challenge_SelfReport -> PendoHelper.trackEvent(PendoEvent.Downloads_SelfReportChallenge)
                        V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.Downloads_FitnessChallenge)
                        V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.Downloads_CountChallenge)
                        else -> {}
                    }
                    onDocumentsClicked(context,program)
                })
        }


        // The same faqs list that decides visibility is passed to onClickFaqs, so the FAQ screen
        // never opens with an empty list from this path.
        if(faqs.isNullOrEmpty() == false) {
            GenericRowWithChevron(
                icon = Icons.Outlined.LiveHelp,
                text = stringResource(id = R.string.program_detail_faq),
                onClick = {
                    when(program.typeEnum){
                        V3Program.TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(PendoEvent.FAQ_YesNoChallenge)
                        V3Program.TypeEnum.Challenge_SelfReport -> PendoHelper.trackEvent(PendoEvent.FAQ_SelfReportChallenge)
                        V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.FAQ_FitnessChallenge)
                        V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.FAQ_CountChallenge)
                        else -> {}
                    }
                    onClickFaqs(faqs,context)
                })
        }

        // Reminders need three things: a Track action, a program that is not web-only, and exactly
        // one tracker id. For example, trackerIds of size 0 or 2 hides the row, and only size 1
        // shows it.
        if(program.action.action == Action.ActionEnum.Track && program.isWebOnly() == false)
        {
            if(program.trackerIds.isNullOrEmpty() == false) {
                if(program.trackerIds.size == 1) {
                    GenericRowWithChevron(
                        icon = Icons.Outlined.Alarm,
                        text = stringResource(id = R.string.reminders_screen_title),
                        onClick = {
                            when(program.typeEnum) {
                                V3Program.TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(PendoEvent.Reminders_YesNoChallenge)
                                V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.Reminders_FitnessChallenge)
                                V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.Reminders_CountChallenge)
                                else -> {}
                            }
                            onClickReminders(program, context)
                        })
                }
            }
        }


        // The share card is drawn for every banner type except Custom. Its click logs the share
        // event for the challenge type, then shares.
        if(program.banner.getType() != v3ChallengeBanner.BannerType.Custom)
        {
            Row(modifier = Modifier
                .padding(top = 20.dp)
                .align(Alignment.CenterHorizontally),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Card(
                    modifier = Modifier
                        .width(130.dp)
                        .height(45.dp)
                        .clickable
                        {
                            when(program.typeEnum){
                                V3Program.TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(PendoEvent.Share_Button_YesNoChallenge)
                                V3Program.TypeEnum.Challenge_SelfReport -> PendoHelper.trackEvent(PendoEvent.Share_Button_SelfReportChallenge)
                                V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(PendoEvent.Share_Button_FitnessChallenge)
                                V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(PendoEvent.Share_Button_CountChallenge)
                                else -> {}
                            }
                            onShareClicked(context,program)
                        },
                    border = BorderStroke(1.dp, CommonColors.primaryBlue)
                ) {
                }
            }
        }

        // The Leave link is shown only when the program allows quitting; otherwise the user cannot
        // reach QuitChallengeDialog from this tab.
        if(program.isPreventUserQuit == false) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(id = R.string.leave_challenge),
                    modifier = Modifier
                        .padding(horizontal = 10.dp)
                        .clickable {
                            when (program.typeEnum) {
                                V3Program.TypeEnum.Challenge_YesNo -> PendoHelper.trackEvent(
                                    PendoEvent.Leave_Challenge_YesNoChallenge
                                )
                                V3Program.TypeEnum.Challenge_SelfReport -> PendoHelper.trackEvent(
                                    PendoEvent.Leave_Challenge_SelfReportChallenge
                                )
                                V3Program.TypeEnum.Challenge_Fitness -> PendoHelper.trackEvent(
                                    PendoEvent.Leave_Challenge_FitnessChallenge
                                )
                                V3Program.TypeEnum.Challenge_Count -> PendoHelper.trackEvent(
                                    PendoEvent.Leave_Challenge_CountChallenge
                                )
                                else -> {}
                            }
                            // This only opens the confirmation dialog; nothing is left until the
                            // user confirms there.
                            toggleShowQuitDialog()
                        },
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = CommonColors.primaryBlue,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.SansSerif
                    )
                )
            }
        }
        // The dialog is composed inside the Column only while the flag is true; cancelling flips
        // it back and removes the dialog on the next recomposition.
        if (showQuitDialog) {
            QuitChallengeDialog(leaveChallenge, toggleShowQuitDialog, closeActivity)
        }


        Spacer(Modifier.height(30.dp))
    }
}

/**
 * Two-button confirmation for leaving. Cancel logs an event and toggles the flag off. Confirm
 * logs, calls leaveChallenge and then closeActivity in that order, so the leave request is issued
 * before the screen closes. The flag is not reset on confirm, because the activity is expected to
 * close.
 */
@Composable
fun QuitChallengeDialog(leaveChallenge: () -> Unit, toggleShowQuitDialog: () -> Unit, closeActivity: () -> Unit) {
    val cancelButton = CommonDialogButton(
        text = stringResource(R.string.general_cancel),
        color = CommonColors.secondaryGray,
        onClick = {
            PendoHelper.trackEvent(PendoEvent.Cancel_Leave_Challenge_YesNoChallenge)
            toggleShowQuitDialog()
        })
    val confirmButton = CommonDialogButton(
        text = stringResource(R.string.general_confirm),
        color = Color(0xFFB10C0C),
        onClick = {
            PendoHelper.trackEvent(PendoEvent.Confirm_Leave_Challenge_YesNoChallenge)
            leaveChallenge()
            closeActivity()
        })
    CommonDialog(
        title = stringResource(R.string.leave_challenge_dialog_title),
        text = stringResource(R.string.leave_challenge_dialog_text),
        leftButton = cancelButton,
        rightButton = confirmButton
    )
}

/**
 * Hands the share helper the program name, banner URL and progress percent, plus true only when
 * getStatus() is Completed.
 */
fun onShareClicked(context: Context, program: V3Program) {
    ShareButtonHelperV3.share2(context,
        program.name,
        program.banner.url,
        program.progress.percent,
        program.getStatus() == V3Program.StatusEnum.Completed)
}

/**
 * Starts the downloads screen with the document list as a parcelable array, the shared document
 * text, and the program sub type. The sub type travels under the literal key
 * "EXTRA_Program_Sub_Type", the same literal onClickMessageBoard uses, so receivers must read that
 * exact key.
 */
fun onDocumentsClicked(context: Context, program: V3Program) {
    val programDocuments = program.detail.ProgramDocuments
    val remarks = program.detail.allDocumentText
    val intent = Intent(context, ChallengeDetailDownloadsActivity::class.java)

    val programTypeForMarketing = program.programSubType

    val bundle = Bundle()
    bundle.putParcelableArrayList(ChallengeDetailDownloadsActivity.EXTRA_DOCUMENTS, programDocuments)
    bundle.putString(ChallengeDetailDownloadsActivity.EXTRA_DOCUMENT_TEXT, remarks)
    bundle.putString("EXTRA_Program_Sub_Type", programTypeForMarketing)
    intent.putExtras(bundle)
    context.startActivity(intent)
}

/**
 * Copies each Faq into a FAQs value with question, answer and id, keeping list order, then sends
 * them as one FAQScreenData parcelable. The key comes from ChallengeDetailActivity even though
 * ChallengeDetailFAQActivity is started, so both sides must agree on that constant.
 */
fun onClickFaqs(faqs: ArrayList<Faq>, context: Context) {

    var arrayList: ArrayList<FAQs> = ArrayList()
    for (faq in faqs) {
        arrayList.add(
            FAQs(
                question = faq.question,
                answer = faq.answer,
                id = faq.id
            )
        )
    }
    var fAQScreenData = FAQScreenData(arrayList)
    var intent = Intent(context, ChallengeDetailFAQActivity::class.java)
    var bundle = Bundle()
    bundle.putParcelable(
        ChallengeDetailActivity.EXTRA_FAQS_SCREEN_DATA,
        fAQScreenData
    )
    intent.putExtras(bundle)
    context.startActivity(intent)
}

fun onClickReminders(program: V3Program, context: Context) {
    val bundle = Bundle()
    // V3Program is wrapped with Parceler, so RemindersActivityV3 must read "EXTRA_PROGRAM" and
    // unwrap it with Parcels.unwrap to get the program back.
    bundle.putParcelable("EXTRA_PROGRAM", Parcels.wrap(program))
    val intent = Intent(context, RemindersActivityV3::class.java)
    intent.putExtras(bundle)
    context.startActivity(intent)
}

/**
 * Passes the challenge id and program name under ChallengeDetailActivity's keys and the sub type
 * under the literal key shared with onDocumentsClicked.
 */
fun onClickMessageBoard(challengeId: String, programName: String, programSubType: String, context: Context) {
    var intent = Intent(context, MessageBoardActivity::class.java)
    var bundle = Bundle()
    bundle.putString(ChallengeDetailActivity.EXTRA_CHALLENGE_ID, challengeId)
    bundle.putString(ChallengeDetailActivity.EXTRA_PROGRAM_NAME, programName)
    bundle.putString("EXTRA_Program_Sub_Type", programSubType)
    intent.putExtras(bundle)
    context.startActivity(intent)
}

/**
 * Passes only the challenge id and owner id, under keys defined on ManageParticipantsActivity
 * itself.
 */
fun onClickPeerToPeer(challengeId: String, ownerId: String, context: Context) {
    var intent = Intent(context, ManageParticipantsActivity::class.java)
    var bundle = Bundle()
    bundle.putString(ManageParticipantsActivity.EXTRA_CHALLENGE_ID, challengeId)
    bundle.putString(ManageParticipantsActivity.EXTRA_OWNER_ID, ownerId)
    intent.putExtras(bundle)
    context.startActivity(intent)
}

/**
 * Renders the description as HTML and routes every tapped link through openLink.
 * animateContentSize with a low-bouncy, low-stiffness spring smooths height changes when the
 * laid-out text changes size.
 */
@Composable
fun ChallengeDescriptionComponent(description: String) {

    val context = LocalContext.current

    Column(
        modifier = Modifier
            .padding(horizontal = 40.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        HtmlText(
            text = description,
            modifier = Modifier
                .animateContentSize(spring(dampingRatio = Spring.DampingRatioLowBouncy, stiffness = Spring.StiffnessLow))
                .padding(bottom = 10.dp),
            onLinkClicked = { linkClicked ->
                Timber.d("linkClicked %s", linkClicked)
                openLink(linkClicked, context)
            })

    }
}

/**
 * Opens a URL in a browser, trying one fixed package first and falling back to any handler the
 * system resolves. If no app handles the URI at all, the second startActivity throws
 * ActivityNotFoundException to the caller.
 */
fun openLink(uri: String, context: Context) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    // NEW_TASK allows startActivity to work when the context passed in is not an Activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Pinning the package makes startActivity throw when that package is absent, which is what
    // triggers the fallback below.
    intent.setPackage("com.android.chrome")
    try {
        context.startActivity(intent)
    } catch (ex: ActivityNotFoundException) {
        // Chrome is not installed: let the system pick a handler
        intent.setPackage(null)
        context.startActivity(intent)
    }
}
