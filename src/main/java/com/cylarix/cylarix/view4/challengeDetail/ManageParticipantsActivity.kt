/*
 * Shows the peer-to-peer participants of one challenge and lets the captain invite or remove
 * people, built with Jetpack Compose. onCreate reads the challenge and owner ids from the intent
 * and wraps ManageParticipantsScreen in a modal bottom sheet that holds the user search and the
 * invite button. Both the sheet and the screen read the same ManageParticipantsViewModel state and
 * call back into it. The pending-delete user and the dialog flag live in the activity's
 * composition and are passed down as lambdas. The delete dialog appears only after a user has been
 * stored and the flag is on.
 */
package com.cylarix.cylarix.view4.challengeDetail

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylarix.cylarix.isolation.pendo.PendoEvent
import com.cylarix.cylarix.isolation.pendo.PendoHelper
import com.cylarix.cylarix.network2.userSearchItemInterface
import com.cylarix.cylarix.view5.redesign.WRPreRedesignMaterialTheme
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import sdk.pendo.io.pendoStateModifier
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.outlined.Group
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network1.v3Challenges.V3DetailResponse
import com.cylarix.cylarix.network1.v3Challenges.V3Program
import com.cylarix.cylarix.view4.CommonColors
import com.cylarix.cylarix.view4.ComposeBrandHelper
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.SpinningProgressBar2
import com.cylarix.cylarix.view4.WideBrandingColorButton

class ManageParticipantsActivity : AppCompatActivity() {
    /**
     * Koin resolves this lazily on first access, and the composition below shares the one
     * instance.
     */
    val viewModel: ManageParticipantsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both extras are nullable. If either is missing, the theme block returns early and
        // nothing is composed.
        val challengeId = intent.getStringExtra(EXTRA_CHALLENGE_ID)
        val ownerId = intent.getStringExtra(EXTRA_OWNER_ID)
        setContent {
            WRPreRedesignMaterialTheme {
                if (challengeId == null || ownerId == null) return@WRPreRedesignMaterialTheme

                // The sheet starts hidden. confirmValueChange returns true for every target value,
                // so no swipe or programmatic change is ever vetoed.
                val bottomSheetState = rememberModalBottomSheetState(
                    ModalBottomSheetValue.Hidden,
                    confirmValueChange = { true })
                val coroutineScope = rememberCoroutineScope()
                // show and hide are suspending animations, so they run in a coroutine from the
                // composition scope. The current visibility picks the direction: a visible sheet
                // is hidden and a hidden one is shown.
                val onClickSheet: () -> Unit =
                    { coroutineScope.launch { if (!bottomSheetState.isVisible) bottomSheetState.show() else bottomSheetState.hide() } }
                // This starts as null, which keeps the delete dialog from appearing until a user
                // has been stored through setP2PDeleteUser.
                var userToDelete: userSearchItemInterface? by remember { mutableStateOf(null) }
                // The lambda is remembered so recompositions keep the same instance. It logs the
                // removal event to Pendo before storing the user, so every chosen deletion is
                // tracked whether it starts in the sheet or on the screen.
                var setP2PDeleteUser: (userSearchItemInterface) -> Unit =
                    remember { { PendoHelper.trackEvent(PendoEvent.Remove_Peer_Participant_YesNoChallenge);userToDelete = it } }
                var isShowingP2PDeleteDialog by remember { mutableStateOf(false) }
                // The toggle flips rather than sets the flag, so opening and closing both go
                // through this one lambda.
                var toggleP2PDeleteDialog: () -> Unit =
                    remember { { isShowingP2PDeleteDialog = !isShowingP2PDeleteDialog } }
                val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                // pendoStateModifier is tied to the sheet state. The sheet content casts uiState
                // to SearchUIState, so the view model's state object must implement that type or
                // the cast throws when the sheet composes.
                ModalBottomSheetLayout(
                    modifier = Modifier.pendoStateModifier(bottomSheetState),
                    sheetContent = {
                        SearchBottomSheet(
                            viewModel,
                            viewModel.uiState as SearchUIState,
                            onClickSheet,
                            viewModel::inviteUsers,
                            toggleP2PDeleteDialog,
                            setP2PDeleteUser
                        )
                    },
                    sheetState = bottomSheetState,
                    sheetShape = shape
                )
                {
                    // The load is triggered from composition and guarded by the initialized flag.
                    // The view model must set that flag for this call to stop on later
                    // recompositions.
                    if (!viewModel.uiState.initialized) viewModel.getInitialData(
                        challengeId,
                        ownerId
                    )
                    ManageParticipantsScreen(
                        viewModel,
                        onClickSheet,
                        isShowingP2PDeleteDialog,
                        toggleP2PDeleteDialog,
                        setP2PDeleteUser,
                        userToDelete
                    )
                }
            }
        }
    }

    /**
     * LEFT_BORDER and RIGHT_BORDER are dp insets shared by every section, so the title,
     * participants and waiting lists line up.
     */
    companion object {
        val EXTRA_CHALLENGE_ID = "EXTRA_CHALLENGE_ID"
        val EXTRA_OWNER_ID = "EXTRA_OWNER_ID"
        val LEFT_BORDER = 30
        val RIGHT_BORDER = 8
    }
}

/**
 * Lays out the header, then a spinner until challengeDetail arrives, then the title, the accepted
 * participants and the pending invitations. Chips receive viewModel::removeUser, while a confirmed
 * dialog calls viewModel::removeSelectedUser with the stored user.
 */
@Composable
fun ManageParticipantsScreen(
    viewModel: ManageParticipantsViewModel,
    onSheetClick: () -> Unit,
    showPeerP2PDeleteDialog: Boolean,
    togglePeerP2PDeleteDialog: () -> Unit,
    setDeleteUser: (userSearchItemInterface) -> Unit,
    deleteUser: userSearchItemInterface?,
) {
    Box {
        Column(Modifier.fillMaxSize()) {

            // Both conditions are needed: a flag left on with no stored user shows nothing, and
            // neither does a stored user with the flag off.
            if (showPeerP2PDeleteDialog && deleteUser != null) {
                PeerP2PDeleteDialog(
                    togglePeerP2PDeleteDialog,
                    viewModel::removeSelectedUser,
                    deleteUser
                )
            }

            GenericHeader(stringResource(R.string.general_peer_to_peer))

            // A null challengeDetail means the initial load has not finished, so only the spinner
            // is shown below the header.
            if (viewModel.uiState.challengeDetail == null) {
                SpinningProgressBar2()
            } else {
                // Grab the program to get the name.
                val detail: V3DetailResponse = viewModel.uiState.challengeDetail!!
                val program: V3Program = detail.program

                Spacer(modifier = Modifier.height(30.dp))

                TitleComponent(program.name)

                ParticipantsComponent(
                    isCaptain = viewModel.uiState.isCaptain,
                    captainUserId = viewModel.uiState.captainUserId,
                    participatingUsers = viewModel.uiState.participatingUsers,
                    onSheetClick,
                    viewModel::removeUser,
                    togglePeerP2PDeleteDialog,
                    setDeleteUser
                )

                WaitingOnResponseComponent(
                    isCaptain = viewModel.uiState.isCaptain,
                    invitedUsers = viewModel.uiState.invitedUsers,
                    viewModel::removeUser,
                    togglePeerP2PDeleteDialog,
                    setDeleteUser
                )
            }
        }
    }
}

@Composable
fun TitleComponent(challengeName: String) {
    // The start padding is LEFT_BORDER - 10 = 20dp, so the 48dp icon sits 10dp left of the 30dp
    // content edge used by the sections below.
    Row(
        modifier = Modifier
            .padding(
                start = (ManageParticipantsActivity.LEFT_BORDER - 10).dp,
                end = ManageParticipantsActivity.RIGHT_BORDER.dp,
                bottom = 20.dp
            )
            .background(Color.White),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = Icons.Outlined.Group,
            contentDescription = "Group Icon",
            modifier = Modifier.size(48.dp),
            tint = ComposeBrandHelper.getComposeBrandingColor()
        )
        Text(
            text = challengeName,
            modifier = Modifier.padding(start = 18.dp),
            style = TextStyle(
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight(400)
            )
        )
    }
}

/**
 * Renders the accepted participants as a wrapping row of chips under a header that shows the
 * count. The add button appears only when isCaptain is true. captainUserId is passed to every chip
 * so each chip can be compared against the captain.
 */
@Composable
fun ParticipantsComponent(
    isCaptain: Boolean,
    captainUserId: String?,
    participatingUsers: ArrayList<userSearchItemInterface>,
    onSheetClick: () -> Unit,
    removeSelectedUser: (userSearchItemInterface) -> Unit,
    togglePeerP2PDeleteDialog: () -> Unit,
    setDeleteUser: (userSearchItemInterface) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(Color(color = 0xFFF8F8F8))
            .padding(
                start = ManageParticipantsActivity.LEFT_BORDER.dp,
                top = 10.dp,
                end = ManageParticipantsActivity.RIGHT_BORDER.dp
            )
            .fillMaxWidth(),
    ) {
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.peer_participants),
                style = TextStyle(
                    color = CommonColors.textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500)
                )
            )
            if (isCaptain) {
                // A full-width Column with End alignment pushes the add button to the far right of
                // the header row, after the title text.
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.End
                ) {
                    // The button logs the add event to Pendo before opening the sheet. Because
                    // onSheetClick toggles, pressing it while the sheet is open would close it
                    // instead.
                    FloatingActionButton(
                        onClick = {
                            PendoHelper.trackEvent(PendoEvent.Add_Peer_Participants_YesNoChallenge)
                            onSheetClick()
                        },
                        modifier = Modifier.size(38.dp),
                        backgroundColor = ComposeBrandHelper.getComposeBrandingColor(),
                        contentColor = Color.White
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Add,
                            contentDescription = "Add",
                            tint = Color.White
                        )
                    }
                }
            }
        }


        // The format resource takes the list size, so with 3 participants it receives 3.
        Text(
            text = stringResource(id = R.string.group_participating, participatingUsers.size),
            style = TextStyle(
                color = CommonColors.textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                lineHeight = 50.sp
            )
        )
        // FlowRow wraps chips onto new lines instead of clipping them when they exceed the width.
        FlowRow(
            modifier = Modifier
                .padding(8.dp)
        ) {
            participatingUsers.forEach { usii ->
                UserChip(usii,
                    removeSelectedUser,
                    setDeleteUser,
                    togglePeerP2PDeleteDialog,
                    isCaptain,
                    captainUserId
                    )
            }
        }

    }
}

/**
 * Renders the users who were invited but have not yet responded, in a section that can be
 * collapsed. Chips here get an empty string as the captain id, so no invited user matches the
 * captain.
 */
@Composable
fun WaitingOnResponseComponent(
    isCaptain: Boolean,
    invitedUsers: ArrayList<userSearchItemInterface>,
    removeSelectedUser: (userSearchItemInterface) -> Unit,
    togglePeerP2PDeleteDialog: () -> Unit,
    setDeleteUser: (userSearchItemInterface) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(Color(color = 0xFFE8E8E8))
            .padding(
                start = ManageParticipantsActivity.LEFT_BORDER.dp,
                top = 10.dp,
                end = ManageParticipantsActivity.RIGHT_BORDER.dp
            )
            .fillMaxWidth(),
    ) {
        // Expansion state is local to this composable and starts expanded. It is remembered across
        // recompositions but is not part of the view model state.
        var expanded by remember { mutableStateOf(true) }
        val toggleExpanded = remember { { expanded = !expanded } }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The header row stays clickable even when the list is empty, so the toggle
                    // and the Pendo event can fire with no chevron shown.
                    PendoHelper.trackEvent(PendoEvent.Waiting_On_Response_Expand_Collapse_YesNoChallenge)
                    toggleExpanded()
                },
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(id = R.string.group_waiting_on_response, invitedUsers.size),
                style = TextStyle(
                    color = CommonColors.textColor,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(500)
                )
            )
            // The chevron is shown only when there are pending invitations. ExpandLess while
            // expanded indicates that a tap will collapse the list.
            if (invitedUsers.isNotEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.End
                ) {
                    if (expanded) {
                        Icon(
                            imageVector = Icons.Filled.ExpandLess,
                            contentDescription = "Minimize",
                            modifier = Modifier.size(48.dp)
                        )
                    } else {
                        Icon(
                            imageVector = Icons.Filled.ExpandMore,
                            contentDescription = "Expand",
                            modifier = Modifier.size(48.dp)
                        )
                    }
                }
            }
        }

        // AnimatedVisibility animates the chip list in and out as expanded changes, rather than
        // switching it instantly.
        AnimatedVisibility(
            visible = expanded
        ) {
            FlowRow(
                modifier = Modifier
                    .padding(8.dp)
            ) {
                invitedUsers.forEach { usii ->
                    UserChip(usii,
                        removeSelectedUser,
                        setDeleteUser,
                        togglePeerP2PDeleteDialog,
                        isCaptain,
                        "")
                }
            }
        }
    }
}

/**
 * Lets the user search for people, build a selection and send invites. The search term, results
 * and selected users come from uiState through its gimme accessors. Edits go back through the view
 * model's updateSearchTerm, addSelectedUser and removeSelectedUser, and the uiState passed in is
 * the same object the view model updates.
 */
@Composable
fun SearchBottomSheet(
    viewModel: AbstractSearchViewModel,
    uiState: SearchUIState,
    onSheetClick: () -> Unit,
    sendInvite: () -> Unit,
    togglePeerP2PDeleteDialog: () -> Unit,
    setDeleteUser: (userSearchItemInterface) -> Unit,
) {


    Column(
        modifier = Modifier
            .padding(12.dp)
    ) {
        Text(
            text = stringResource(id = R.string.available_program_invite_users),
            style = TextStyle(
                color = CommonColors.textColor,
                fontSize = 18.sp,
                fontWeight = FontWeight(400),
                lineHeight = 50.sp,
            )
        )

        // The selection is read once and used both for the dropdown and for the button's enabled
        // state, so the two stay consistent within a composition.
        val selectedUsers = uiState.gimmeSelectedUsers()

        AutocompleteDropdownExample(
            ArrayList(selectedUsers),
            uiState.gimmeSearchTerm(),
            uiState.gimmeSearchResults(),
            viewModel::updateSearchTerm,
            viewModel::addSelectedUser,
            viewModel::removeSelectedUser,
            togglePeerP2PDeleteDialog,
            setDeleteUser,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth(), // Make the Row expand to fill the parent's width
            horizontalArrangement = Arrangement.Center, // Center the Row's content horizontally
            verticalAlignment = Alignment.Top
        ) {
            WideBrandingColorButton(
                stringResource(R.string.available_program_send_invite),
                !selectedUsers.isNullOrEmpty(),
                {
                    // The invite is sent before the sheet is toggled. Since the sheet is visible
                    // when this button is pressed, onSheetClick hides it.
                    sendInvite()
                    onSheetClick()
                })
        }
    }

}
