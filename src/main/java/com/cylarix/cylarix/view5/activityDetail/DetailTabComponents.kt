/*
 * Builds the detail tab of an activity screen in Compose. It shows a date row, an optional video,
 * an HTML description, action rows that open sub-screens, and an optional quit button with a
 * confirmation dialog. DetailTab lays out all of these and holds the one piece of shared state, a
 * boolean that the quit button and the dialog's cancel button both flip through a single
 * remembered lambda. VideoComponent keeps one player across recompositions and ties pause and seek
 * to the host lifecycle. Links tapped in the description go through openLink, which tries the
 * Chrome package first and then any app that can view the link.
 */
package com.cylarix.cylarix.view5.activityDetail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material3.Text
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ireward.htmlcompose.HtmlText
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.network3.Downloads
import com.cylarix.cylarix.network3.UserActivityFaq
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.CommonDialog
import com.cylarix.cylarix.view4.CommonDialogButton
import com.cylarix.cylarix.view5.DateDisplayHelper
import com.cylarix.cylarix.view5.VideoPlayerHelper
import com.cylarix.cylarix.view5.VideoPlayerThumbnail
import com.cylarix.cylarix.view5.getExoPlayer
import com.cylarix.cylarix.view5.activityDetail.subScreens.ActivityDetailDownloadsActivity
import com.cylarix.cylarix.view5.activityDetail.subScreens.ActivityDetailFAQActivity
import com.cylarix.cylarix.view5.activityDetail.subScreens.messageBoard.ActivityDetailMessageBoardActivity
import com.cylarix.cylarix.view5.activityDetail.subScreens.peerToPeer.PeerToPeerActivity
import com.cylarix.cylarix.view5.activityDetail.subScreens.reminders.RemindersActivity
import com.cylarix.cylarix.view5.redesign.ActionRow
import com.cylarix.cylarix.view5.redesign.FAIcon
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme
import timber.log.Timber

/**
 * Draws nothing unless both url and thumbnail are non-null and non-empty, because the player needs
 * the url and the preview needs the thumbnail.
 */
@Composable
fun VideoComponent(url: String?, thumbnail: String?) {
    // The early return comes before remember and DisposableEffect, so when data is missing no
    // player is built and no lifecycle observer is registered.
    if (url.isNullOrEmpty() || thumbnail.isNullOrEmpty()) {
        return
    }

    val videoModifier = Modifier
        .height(250.dp)
        .fillMaxWidth()
    val context = LocalContext.current
    // remember has no keys, so the player is built on first composition and the same instance is
    // reused on every recomposition after that.
    val player = remember {
        context.getExoPlayer(url)
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, the observer is added once while this component stays composed, and onDispose
    // removes it so the lifecycle does not keep calling into this player after the component
    // leaves.
    DisposableEffect(Unit) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                player.pause()
            } else if (event == Lifecycle.Event.ON_RESUME) {
                // Resume only seeks to the shared VideoPlayerHelper.lastPlayedTime and does not
                // call play here, so the position is restored but playback is not restarted by
                // this code.
                player.seekTo(VideoPlayerHelper.lastPlayedTime)
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Padding is applied after height(250.dp), so it sits inside that box: 250 minus 20 top and 20
    // bottom leaves 210 dp for the player.
    VideoPlayerThumbnail(modifier = videoModifier.padding(horizontal = 20.dp, vertical = 20.dp), player, thumbnail, url)
}

/**
 * Each show flag decides whether its row and the divider under it appear. activityId and trackerId
 * are put into the bundles as strings even when they are null.
 */
@Composable
fun DetailTab(
    description: String?,
    showPeerToPeer: Boolean,
    showMessageBoard: Boolean,
    showChallengeDocuments: Boolean,
    showFaqs: Boolean,
    showReminders: Boolean,
    preventUserFromQuiting: Boolean,
    url: String?,
    thumbnail: String?,
    downloads: Downloads?,
    faqQuestions: ArrayList<UserActivityFaq>?,
    activityId: String?,
    trackerId: String?,
    leaveChallenge: () -> Unit,
    closeActivity: () -> Unit,
    action: ActionEnum,
    startDate: String?,
    endDate: String?,
) {
    // Dialog visibility lives in composition state, so it survives recomposition and starts hidden
    // each time the tab enters composition.
    var showQuitDialog by remember { mutableStateOf(false) }
    // The lambda is remembered once, so the button and the dialog receive the same instance, and
    // each call flips the delegated state: false to true opens the dialog, true to false hides it.
    val toggleShowQuitDialog = remember { { showQuitDialog = !showQuitDialog } }
    val context = LocalContext.current
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(16.dp))
        Row(modifier = Modifier
            .fillMaxWidth().padding(start = 40.dp)) {
            FAIcon(
                regular = FA_ICON_REGULAR.Calendar,
                fontSize = 16.sp,
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = DateDisplayHelper.getDisplayDateForJoinableChallengeDetail(
                    startDate = startDate, endDate = endDate
                ),
                style = WRTheme.wRTypography.titleSmall
            )
        }
        Spacer(Modifier.height(6.dp))
        VideoComponent(url, thumbnail)
        // The non-null assertion cannot fail here, because the check above rules out null; the
        // smart cast is lost only because of the trailing .not().
        if (description.isNullOrEmpty().not()) {
            ChallengeDescriptionComponent(description!!)
        }
        // The peer-to-peer, message board and reminders screens all receive the activity id under
        // the literal key "EXTRA_ACTIVITY_ID", so each receiving screen must read that exact key.
        if (showPeerToPeer) {
            ActionRow(
                rowText = stringResource(id = R.string.general_peer_to_peer),
                onClick = {
                    val intent = Intent(context, PeerToPeerActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("EXTRA_ACTIVITY_ID", activityId)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                },
                regularIcon = FA_ICON_REGULAR.UserGroup
            )
            Divider(
                color = colorResource(id = R.color.coaching_divider_color)
            )
        }
        if (showMessageBoard) {
            ActionRow(
                rowText = stringResource(id = R.string.challenge_message_fragment_message_board),
                onClick = {
                    val intent = Intent(context, ActivityDetailMessageBoardActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("EXTRA_ACTIVITY_ID", activityId)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                },
                regularIcon = FA_ICON_REGULAR.Messages
            )
            Divider(
                color = colorResource(id = R.color.coaching_divider_color)
            )
        }
        // The downloads row is shown whenever the flag is true, even if downloads is null. In that
        // case a tap does nothing.
        if (showChallengeDocuments) {
            ActionRow(
                rowText = stringResource(id = R.string.program_detail_downloads),
                onClick = {
                    if (downloads != null) {
                        val intent = Intent(context, ActivityDetailDownloadsActivity::class.java)
                        val bundle = Bundle()
                        // Downloads is sent as a Parcelable under the downloads screen's own
                        // constant key, not under a literal string.
                        bundle.putParcelable(ActivityDetailDownloadsActivity.EXTRA_ACTIVITY_DOWNLOADS_DATA, downloads)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                },
                regularIcon = FA_ICON_REGULAR.ArrowDownToBracket
            )
            Divider(
                color = colorResource(id = R.color.coaching_divider_color)
            )
        }
        if (showFaqs) {
            ActionRow(
                rowText = stringResource(id = R.string.program_detail_faq),
                onClick = {
                    faqQuestions?.let {
                        val intent = Intent(context, ActivityDetailFAQActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelableArrayList(ActivityDetailFAQActivity.EXTRA_ACTIVITY_FAQS_DATA, it)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                },
                regularIcon = FA_ICON_REGULAR.MessageQuestion
            )
            Divider(
                color = colorResource(id = R.color.coaching_divider_color)
            )
        }
        // The reminders row is hidden whenever action is JoinActivity. For example, action
        // JoinActivity with showReminders true shows no row, and any other action with
        // showReminders true shows it.
        if (action != ActionEnum.JoinActivity && showReminders) {
            ActionRow(
                rowText = stringResource(id = R.string.reminders_screen_title),
                onClick = {
                    val intent = Intent(context, RemindersActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("EXTRA_ACTIVITY_ID", activityId)
                    bundle.putString("EXTRA_TRACKER_ID", trackerId)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                },
                regularIcon = FA_ICON_REGULAR.MobileScreenButton
            )
            Divider(
                color = colorResource(id = R.color.coaching_divider_color)
            )
        }
        // The button never quits directly; it only flips the state that shows the confirmation
        // dialog.
        if (preventUserFromQuiting.not()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                WRButton(
                    label = stringResource(id = R.string.activity_detail_quit_challenge),
                    style = WRButtonStyle.Outlined,
                    color = WRColor.error,
                    state = WRButtonState.Normal,
                    action = toggleShowQuitDialog
                )
            }
        }
        // In this code, only the cancel button's toggle sets the state back to false. Confirm
        // leaves it unchanged and instead calls leaveChallenge and then closeActivity.
        if (showQuitDialog) {
            QuitChallengeDialog(
                leaveChallenge,
                toggleShowQuitDialog,
                closeActivity = closeActivity
            )
        }
        Spacer(Modifier.height(30.dp))
    }
}

/**
 * Cancel calls the shared toggle, and because the dialog is only shown while the state is true,
 * this hides it. Confirm runs leaveChallenge first and closeActivity second, so leaving starts
 * before the screen is closed.
 */
@Composable
fun QuitChallengeDialog(
    leaveChallenge: () -> Unit,
    toggleShowQuitDialog: () -> Unit,
    closeActivity: () -> Unit
) {
    val cancelButton =
        CommonDialogButton(
            stringResource(
                R.string.general_cancel
            ),
            CommonColors.secondaryGray,
            toggleShowQuitDialog
        )
    val confirmButton =
        CommonDialogButton(
            stringResource(
                R.string.general_confirm
            ),
            Color(0xFFB10C0C),
            onClick = {
                leaveChallenge()
                closeActivity()
            }
        )
    CommonDialog(
        title = stringResource(R.string.leave_challenge_dialog_title2),
        text = stringResource(R.string.leave_challenge_dialog_text),
        leftButton = cancelButton,
        rightButton = confirmButton
    )
}

/**
 * The intent is first aimed at the Chrome package, and FLAG_ACTIVITY_NEW_TASK lets startActivity
 * work even when context is not an Activity. If that start fails, the same intent is sent again
 * with no package set.
 */
fun openLink(uri: String, context: Context) {
    val customTabs = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
    customTabs.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Naming a package makes startActivity throw ActivityNotFoundException when that package is
    // not installed, and this is what triggers the fallback below.
    customTabs.setPackage("com.android.chrome")
    try {
        context.startActivity(customTabs)
    } catch (e: ActivityNotFoundException) {
        // Chrome is not installed: let any browser handle the link
        customTabs.setPackage(null)
        // If no installed app can open the link, the tap is logged and otherwise ignored.
        try {
            context.startActivity(customTabs)
        } catch (e2: ActivityNotFoundException) {
            // The second failure is logged as a warning and not rethrown, so a tapped link with no
            // handler leaves the screen as it is.
            Timber.w(e2, "No app can open link")
        }
    }
}

/**
 * Renders the description as HTML inside 40 dp side padding. When the text's measured size
 * changes, animateContentSize resizes it with a low-bouncy, low-stiffness spring.
 */
@Composable
fun ChallengeDescriptionComponent(description: String) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(horizontal = 40.dp, vertical = 20.dp)
    ) {
        // Link taps use the context read during composition and are passed straight to openLink,
        // which handles the Chrome-then-any-app fallback.
        HtmlText(
            description,
            modifier = Modifier
                .animateContentSize(
                    animationSpec = spring(
                        dampingRatio = Spring.DampingRatioLowBouncy,
                        stiffness = Spring.StiffnessLow
                    )
                )
                .padding(bottom = 10.dp),
            linkClicked = { url ->
                Timber.d("linkClicked %s", url)
                openLink(url, context)
            },
        )
    }
}
