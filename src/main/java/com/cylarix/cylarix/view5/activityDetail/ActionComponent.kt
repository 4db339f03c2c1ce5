/*
 * Renders the action area of an activity detail screen with Jetpack Compose. ActionButton reads
 * the action and activity subtype and shows one of four things: a message banner, a join/decline
 * pair, a completed banner, or a single primary button. That button's tap either calls a
 * caller-supplied lambda or starts an HRA screen. The composables here hold no state of their own;
 * they only read parameters and forward taps through lambdas. Smaller pieces such as the
 * grace-period card, the auto-tracking and coach notices and the message banner are defined
 * separately, and most have a preview wrapper.
 */
package com.cylarix.cylarix.view5.activityDetail

import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.ActionEnum
import com.cylarix.cylarix.network3.ActivitySubType
import com.cylarix.cylarix.network3.SimpleCountTrackerEntry
import com.cylarix.cylarix.network3.SimpleFitnessTrackerEntry
import com.cylarix.cylarix.network3.SimpleYesNoTrackerEntry
import com.cylarix.cylarix.view5.hra.hra.HraV3Activity
import com.cylarix.cylarix.view5.hra.hra.results.HraResultActivityV3
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FA_ICON_SOLID
import com.cylarix.cylarix.view5.redesign.FAIcon
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

@Composable
fun ActionButton(
    isGracePeriod: Boolean,
    action: ActionEnum,
    actionText: String?,
    showBottomTrackerSheetFromButton: () -> Unit,
    onUniversityButtonClicked: () -> Unit,
    activitySubType: ActivitySubType,
    yesNoTrackerEntries: ArrayList<SimpleYesNoTrackerEntry>?,
    countTrackerEntries: ArrayList<SimpleCountTrackerEntry>?,
    fitnessTrackerEntries: ArrayList<SimpleFitnessTrackerEntry>?,
    joinChallenge: () -> Unit,
    onHealthScreeningClick: () -> Unit,
    acceptPeer2Peer: () -> Unit,
    declinePeer2Peer: () -> Unit,
    joinEvent: () -> Unit,
    isShowActionMessage: Boolean,
    actionMessage: String?,
    showChallengeAlternativeFromButton: () -> Unit,
) {
    // Branches are tried top to bottom and the first match wins, so the Track-with-Tracking case
    // must stay above the general Track branch. An action that matches none of them, for example
    // None with no message, renders nothing.
    when {
        // The banner shows only when action is None, the flag is set and the message is non-null
        // and non-empty. A null or "" message falls through and shows nothing.
        action == ActionEnum.None && isShowActionMessage && actionMessage?.isNotEmpty() == true -> ActionText(
            actionMessage
        )

        // Peer invitations get the join/decline pair instead of a single button.
        action == ActionEnum.JoinPeer -> Peer2PeerButtons(acceptPeer2Peer, declinePeer2Peer)

        // Track on a Tracking subtype shows a static completed banner with no button, so no
        // tracker sheet can be opened from here for that subtype.
        action == ActionEnum.Track && activitySubType == ActivitySubType.Tracking -> WebComplete()

        // Every action listed here shares one button layout, and the click handler below branches
        // on the same enum to pick the behaviour.
        action == ActionEnum.Track ||
                action == ActionEnum.Start ||
                action == ActionEnum.JoinActivity ||
                action == ActionEnum.EventJoin ||
                action == ActionEnum.WellbeingInsights ||
                action == ActionEnum.Learn ||
                action == ActionEnum.SelfAttestation ||
                action == ActionEnum.ExternalBiometric
        -> {
            // Read during composition so the click lambda can start activities with it later.
            val context = LocalContext.current
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The grace-period notice sits above the button only when the flag is set.
                if (isGracePeriod) GraceMessage()

                Column(
                    modifier = Modifier.width(
                        when (action) {
                            // WellbeingInsights gets a wider button, 270dp against 220dp for every
                            // other action in this branch.
                            ActionEnum.WellbeingInsights -> {
                                270.dp
                            }
                            else -> {
                                220.dp
                            }
                        }
                    )
                ) {
                    // A null actionText falls back to the literal "ERROR" label. The external-link
                    // icon appears only when the text is exactly "Schedule"; any other text,
                    // including different casing, gets no icon.
                    WRButton(
                        label = actionText ?: "ERROR",
                        color = WRColor.primary,
                        style = WRButtonStyle.Filled,
                        state = WRButtonState.Normal,
                        regularIcon = when (actionText) {
                            "Schedule" -> FA_ICON_REGULAR.ArrowUpRightFromSquare
                            else -> null
                        },
                        width = WRButtonWidth.FullWidth,
                        action = {
                            when (action) {
                                // Track here always has a non-Tracking subtype, because Track with
                                // Tracking was taken by an earlier branch.
                                ActionEnum.Track -> {
                                    // The tracker sheet opens only when the subtype's own entry
                                    // list is non-null; SelfReport needs no list. For example, the
                                    // Fitness preview passes null fitnessTrackerEntries, so
                                    // tapping its Track button does nothing. Subtypes other than
                                    // these four never open the sheet.
                                    if ((activitySubType == ActivitySubType.YesNo && yesNoTrackerEntries != null) ||
                                        (activitySubType == ActivitySubType.Fitness && fitnessTrackerEntries != null) ||
                                        (activitySubType == ActivitySubType.Count && countTrackerEntries != null) ||
                                        activitySubType == ActivitySubType.SelfReport
                                    ) showBottomTrackerSheetFromButton()
                                }
                                // Start and WellbeingInsights launch HRA screens directly from the
                                // composition context instead of through a callback. No extras are
                                // put on either Intent.
                                ActionEnum.Start -> {
                                    val intent = Intent(context, HraV3Activity::class.java)
                                    context.startActivity(intent)
                                }
                                ActionEnum.WellbeingInsights -> {
                                    val intent = Intent(
                                        context,
                                        HraResultActivityV3::class.java
                                    )
                                    context.startActivity(intent)
                                }
                                // The remaining actions delegate entirely to the caller's lambdas.
                                ActionEnum.Learn -> onUniversityButtonClicked()
                                ActionEnum.JoinActivity -> joinChallenge()
                                ActionEnum.EventJoin -> joinEvent()
                                ActionEnum.SelfAttestation -> showChallengeAlternativeFromButton()
                                ActionEnum.ExternalBiometric -> onHealthScreeningClick()
                                else -> {}
                            }
                        }
                    )
                }
            }
        }
    }
}

/**
 * Renders the Track/Fitness case with every callback a no-op and every entry list null.
 */
@Composable
fun ActionButtonPreview() {
    ActionButton(
        isGracePeriod = false,
        action = ActionEnum.Track,
        actionText = "Track",
        showBottomTrackerSheetFromButton = {},
        onUniversityButtonClicked = {},
        activitySubType = ActivitySubType.Fitness,
        yesNoTrackerEntries = null,
        countTrackerEntries = null,
        fitnessTrackerEntries = null,
        joinChallenge = {},
        onHealthScreeningClick = {},
        acceptPeer2Peer = {},
        declinePeer2Peer = {},
        joinEvent = {},
        isShowActionMessage = false,
        actionMessage = null,
        showChallengeAlternativeFromButton = {}
    )
}

/**
 * Renders the peer-invitation path. actionText has no effect here, because Peer2PeerButtons uses
 * its own string resources.
 */
@Composable
fun ActionButtonP2PPreview() {
    ActionButton(
        isGracePeriod = false,
        action = ActionEnum.JoinPeer,
        actionText = "Track",
        showBottomTrackerSheetFromButton = {},
        onUniversityButtonClicked = {},
        activitySubType = ActivitySubType.Fitness,
        yesNoTrackerEntries = null,
        countTrackerEntries = null,
        fitnessTrackerEntries = null,
        joinChallenge = {},
        onHealthScreeningClick = {},
        acceptPeer2Peer = {},
        declinePeer2Peer = {},
        joinEvent = {},
        isShowActionMessage = false,
        actionMessage = null,
        showChallengeAlternativeFromButton = {}
    )
}

/**
 * Shows a filled join button and, 24dp below it, an outlined decline button, both 220dp wide and
 * centred.
 */
@Composable
fun Peer2PeerButtons(
    acceptPeer2Peer: () -> Unit,
    declinePeer2Peer: () -> Unit
) {
    // May be null. When there is no hosting Activity, decline still runs its callback but nothing
    // is finished.
    val activity = LocalActivity.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            modifier = Modifier.width(220.dp)
        ) {
            WRButton(
                label = stringResource(R.string.general_join),
                color = WRColor.primary,
                style = WRButtonStyle.Filled,
                state = WRButtonState.Normal,
                width = WRButtonWidth.FullWidth,
                action = { acceptPeer2Peer() }
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Decline reports to the caller first and then closes the host screen, so the callback
            // must not rely on the Activity staying open. Join leaves the screen open.
            WRButton(
                label = stringResource(R.string.general_decline),
                color = WRColor.primary,
                style = WRButtonStyle.Outlined,
                state = WRButtonState.Normal,
                width = WRButtonWidth.FullWidth,
                action = {
                    declinePeer2Peer()
                    activity?.finish()
                }
            )
        }
    }
}

/**
 * An info card fixed at 310dp wide; its bottom padding separates it from the button below it in
 * ActionButton.
 */
@Composable
fun GraceMessage() {
    Card(
        modifier = Modifier
            .width(310.dp)
            .padding(bottom = 24.dp),
        shape = RoundedCornerShape(5.dp),
        backgroundColor = WRTheme.colors.surfaceAccent
    ) {
        Row(
            modifier = Modifier.padding(16.dp)
        ) {
            FAIcon(FA_ICON_SOLID.InfoCircle, color = WRTheme.colors.primary, fontSize = 20.sp)
            Text(
                text = stringResource(R.string.general_grace_period),
                modifier = Modifier.padding(start = 8.dp),
                textAlign = TextAlign.Center,
                style = WRTheme.wRTypography.bodyMedium,
            )
        }
    }
}

@Preview
@Composable
fun GracePreview() {
    GraceMessage()
}

/**
 * A full-width check-mark banner whose "Completed" label is a hard-coded English string rather
 * than a string resource.
 */
@Composable
fun WebComplete() {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        shape = RoundedCornerShape(8.dp),
        color = WRColor.surfaceAccent.displayColor
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 32.dp, vertical = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            FAIcon(
                FA_ICON_SOLID.Check,
                color = WRColor.primary.displayColor,
                fontSize = 16.sp
            )
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = "Completed",
                style = WRTheme.wRTypography.titleMedium,
            )
        }
    }
}

@Preview
@Composable
fun WebCompletePreview() {
    WebComplete()
}

/**
 * A centred row with a rotate icon and the automatic-tracking string. ActionButton never picks it,
 * so callers must place it themselves.
 */
@Composable
fun AutoMessage() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        FAIcon(null, FA_ICON_REGULAR.ArrowsRotate, WRTheme.colors.primary, fontSize = 20.sp)
        Text(
            text = stringResource(R.string.activity_detail_tracking_automatic),
            modifier = Modifier.padding(start = 8.dp),
            textAlign = TextAlign.Center,
            style = WRTheme.wRTypography.labelLarge,
        )
    }
}

@Preview
@Composable
fun AutoPreview() {
    AutoMessage()
}

/**
 * Same layout as AutoMessage, with a user-check icon and the coach-only string.
 */
@Composable
fun CoachMessage() {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        FAIcon(null, FA_ICON_REGULAR.UserCheck, WRTheme.colors.primary, fontSize = 20.sp)
        Text(
            text = stringResource(R.string.activity_detail_only_coach),
            modifier = Modifier.padding(start = 8.dp),
            textAlign = TextAlign.Center,
            style = WRTheme.wRTypography.labelLarge,
        )
    }
}

@Preview
@Composable
fun CoachPreview() {
    CoachMessage()
}

/**
 * The message banner used by ActionButton's None case. The text gets an extra 16dp start inset
 * inside the row padding, so it sits slightly right of centre.
 */
@Composable
fun ActionText(
    message: String
) {
    // Padding before fillMaxWidth adds 24dp of space above. The second padding insets the surface
    // 16dp at the sides and 10dp at top and bottom, so the coloured area is narrower than its
    // parent.
    Surface(
        modifier = Modifier
            .padding(top = 24.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 10.dp),
        shape = RoundedCornerShape(8.dp),
        color = WRColor.surfaceAccent.displayColor
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier.padding(start = 16.dp),
                text = message,
                style = WRTheme.wRTypography.titleMedium,
            )
        }
    }
}

@Preview
@Composable
fun ActionTextPreview() {
    // The yellow background makes the outer padding around the banner visible in the preview.
    Row(modifier = Modifier.background(Color.Yellow), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        ActionText("Do something please")
    }
}
