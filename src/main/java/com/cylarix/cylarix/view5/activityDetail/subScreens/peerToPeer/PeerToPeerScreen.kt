/*
 * Renders a peer-to-peer activity screen that lists participating and invited users as chips and
 * offers an add flow in a modal bottom sheet for searching and selecting users. PeerToPeerScreen
 * reads state from two view models and passes plain values and method references to
 * PeerToPeerScreenWithModal. Until the data is loaded, PeerToPeerScreenWithModal shows a loading
 * animation. After that, it owns the sheet state and the coroutine scope that show and hide the
 * sheet. Tapping Add runs clickAdd and then expands the sheet; confirming a selection sends the
 * chosen user keys to the activity view model, clears the selection and hides the sheet. The lists
 * are drawn by PeerToPeerScreenComponents, WaitingComponent and UserChip, which route each removal
 * tap back by user id.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.peerToPeer

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ChipDefaults
import androidx.compose.material.Chip
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.meritain.CylaRix.R
import com.cylarix.cylarix.network3.P2PUser
import com.cylarix.cylarix.view4.GenericHeader
import com.cylarix.cylarix.view4.challengeDescription.LoadingAnimation
import com.cylarix.cylarix.view5.personalChallenges.detail.PeerToPeerViewModel
import com.cylarix.cylarix.view5.personalChallenges.detail.UserSearchItem
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO
import com.cylarix.cylarix.view5.redesign.FA_ICON_REGULAR
import com.cylarix.cylarix.view5.redesign.FAIconMono
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme
import kotlinx.coroutines.launch
import sdk.pendo.io.pendoStateModifier

/**
 * Joins the two view models into one call. Loading, edit and list state plus the add and remove
 * actions come from the activity view model; the selection, search results and search actions come
 * from the peer-to-peer view model.
 */
@Composable
fun PeerToPeerScreen(viewModel: PeerToPeerActivityViewModel, peerToPeerViewModel: PeerToPeerViewModel){
    // Both search lists are copied into new ArrayLists because the modal takes ArrayList
    // parameters rather than List.
    val uiState = viewModel.uiState
    return PeerToPeerScreenWithModal(
        dataLoaded = uiState.initialized,
        canEdit = uiState.canEdit,
        participating = uiState.participating,
        invited = uiState.invited,
        removeInvited = viewModel::removeInvited,
        removeParticipating = viewModel::removeParticipating,
        clickAdd = viewModel::clickAdd,
        showBottomSheet = uiState.showBottomSheet,
        selectedUsers = ArrayList(peerToPeerViewModel.uiState.selectedUsers),
        searchResults = ArrayList(peerToPeerViewModel.uiState.searchResults),
        updateSearchTerm = peerToPeerViewModel::updateSearchTerm,
        addSelectedUser = peerToPeerViewModel::addSelectedUser,
        removeSelectedUser = peerToPeerViewModel::removeSelectedUser,
        addSelectedUsers = viewModel::addUsers,
        clearSelectedUsers = peerToPeerViewModel::clearSelectedUsers,
    )
}

/**
 * Preview with edit enabled, one participant, one invited user and no-op callbacks, drawn without
 * the bottom sheet wrapper.
 */
@Preview(showBackground = true)
@Composable
fun PeerToPeerScreenComponentsPreview(){
    val participating = ArrayList<P2PUser>()
    participating.add(P2PUser("Bobby", "Smith", null, true, "sfsadf"))
    val invited = ArrayList<P2PUser>()
    invited.add(P2PUser("Max", "Doggy", null, true, "sfsadf"))
    return PeerToPeerScreenComponents(
        true,
        participating,
        invited,
        {},
        {},
        {},
    )
}

/**
 * Section header with the title pinned to the start. Only when canEdit is true, an outlined Add
 * button is pinned to the end and calls clickAdd.
 */
@Composable
fun PeerParticipantsComponents(canEdit: Boolean, clickAdd: () -> Unit){
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(vertical = 16.dp)){
        Text(stringResource(R.string.group_peer_participants), modifier = Modifier.align(
            Alignment.CenterStart), style = WRTheme.wRTypography.titleMedium)
        if (canEdit){
            Column(modifier = Modifier.align(Alignment.CenterEnd)){
            WRButton(
                label = stringResource(R.string.general_add),
                style = WRButtonStyle.Outlined,
                color = WRColor.primary,
                state = WRButtonState.Normal,
                regularIcon = FA_ICON_REGULAR.Plus,
                action = {
                    clickAdd()
                },
            )
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PeerToPeerScreenWithModal(
    dataLoaded: Boolean,
    canEdit: Boolean,
    participating: List<P2PUser>,
    invited: List<P2PUser>,
    removeInvited: (String) -> Unit,
    removeParticipating: (String) -> Unit,
    clickAdd: () -> Unit,
    showBottomSheet: Boolean,
    selectedUsers : ArrayList<UserSearchItem>,
    searchResults: ArrayList<UserSearchItem>?,
    updateSearchTerm: (String) -> Unit,
    addSelectedUser: (UserSearchItem) -> Unit,
    removeSelectedUser: (UserSearchItem) -> Unit,
    addSelectedUsers: (ArrayList<String>) -> Unit,
    clearSelectedUsers: () -> Unit,
){
    val coroutineScope = rememberCoroutineScope()
    var showSearchBoxError by remember { mutableStateOf(false) }

    // The sheet starts hidden, and skipHalfExpanded makes show() go straight to fully expanded.
    // Because confirmValueChange accepts every change, the user can swipe or tap outside to
    // dismiss the sheet.
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { true },
        skipHalfExpanded = true,
    )

    // Runs the view-model callback first, then launches the suspending show() in the
    // composition-scoped coroutine scope, since it cannot be called directly from a click lambda.
    val clickAddAndShow: () -> Unit = {
        clickAdd()
        coroutineScope.launch {
            bottomSheetState.show()
        }
    }

    // Acts on the selectedUsers captured in this composition. For example, with two selected items
    // it maps them to two userKeys, hands that list to addSelectedUsers, clears the selection and
    // hides the sheet. With an empty selection the sheet stays open and the error flag is set
    // instead.
    val addUsersLocal: () -> Unit = {
        val selUsers = selectedUsers
        if (selUsers.isNotEmpty()) {
            showSearchBoxError = false
            val selKeys = selUsers.map { u -> u.userKey }
            if (selKeys.isNotEmpty())
                addSelectedUsers(ArrayList(selKeys))
            clearSelectedUsers()
            coroutineScope.launch {
                bottomSheetState.hide()
            }
        } else {
            showSearchBoxError = true
        }
    }

    // Nothing but the loading animation is shown until the activity state reports it is
    // initialized.
    if(!dataLoaded) {
        LoadingAnimation()
    } else {
        val radius = 16.dp
        val shape = RoundedCornerShape(topStart = radius, topEnd = radius)

        ModalBottomSheetLayout(
            sheetContent = {
                if (showBottomSheet) {
                    // Binds the Pendo SDK state modifier to the same sheet state that the show and
                    // hide calls drive.
                    Box(modifier = Modifier.pendoStateModifier(bottomSheetState = bottomSheetState)) {
                    PeerToPeerTopComponent(
                        selectedUsers = selectedUsers,
                        list = searchResults,
                        updateSearchTerm = updateSearchTerm,
                        addSelectedUser = addSelectedUser,
                        removeSelectedUser = removeSelectedUser,
                        addUsers = addUsersLocal,
                    )
                    }
                }
            },
            sheetState = bottomSheetState,
            sheetShape = shape
        ) {
            // The screen body receives clickAddAndShow in place of the raw clickAdd, so pressing
            // Add both notifies the view model and opens the sheet.
            PeerToPeerScreenComponents(
                canEdit = canEdit,
                participating = participating,
                invited = invited,
                removeInvited = removeInvited,
                removeParticipating = removeParticipating,
                clickAdd = clickAddAndShow,
            )
        }
    }
}


/**
 * Fixed header above a column that fills the screen and scrolls vertically. It holds the
 * participants header, the participant chips and the invited section, in that order.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PeerToPeerScreenComponents(
    canEdit: Boolean,
    participating: List<P2PUser>,
    invited: List<P2PUser>,
    removeInvited: (String) -> Unit,
    removeParticipating: (String) -> Unit,
    clickAdd: () -> Unit,
){
    Column {
        GenericHeader(stringResource(R.string.general_peer_to_peer_hyphen))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(20.dp)
                .verticalScroll(rememberScrollState())
        ) {
            PeerParticipantsComponents(canEdit, clickAdd)
            // Shows the participant count as literal text, for example "Participating: 1" for the
            // preview data.
            Text("Participating: ${participating.size}")
            FlowRow(modifier = Modifier.padding(4.dp)) {
                // Each participant becomes a chip whose remove action calls removeParticipating
                // with that user's userId.
                participating.forEach { puser ->
                    UserChip(
                        canEdit,
                        removeParticipating,
                        puser.userId,
                        puser.isCaptain,
                        puser.firstName,
                        puser.lastName
                    )
                }
            }
            WaitingComponent(canEdit, invited, removeInvited)
        }
    }
}


/**
 * Renders nothing when there are no invited users. Because the expand state is remembered inside
 * that branch, emptying the list discards it, and the section returns expanded when invites come
 * back.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun WaitingComponent(canEdit: Boolean, invited: List<P2PUser>, removeInvited: (String) -> Unit){
    if (invited.isNotEmpty()) {
        // The count is passed as a format argument to the string resource.
        val waitingtxt = stringResource(R.string.group_waiting_on_response, invited.size)
        // The invited list starts expanded. A tap anywhere on the column flips it, and indication
        // = null suppresses the ripple on that tap.
        var showWaiting by remember { mutableStateOf(true) }
        val expandTopLevel: () -> Unit = { showWaiting = true }
        val minimizeTopLevel: () -> Unit = { showWaiting = false }

        val interactionSource = remember {
            MutableInteractionSource()
        }

        Column(Modifier.clickable(interactionSource = interactionSource,
            indication = null) {
            if (showWaiting) minimizeTopLevel() else expandTopLevel()
        }
        ) {
            Box {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start
                ) {
                    Text(waitingtxt,
                    style = WRTheme.wRTypography.bodyMedium)
                }

                Row(
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .padding(end = 8.dp)
                ) {
                    // The chevron points up while the list is expanded and down while it is
                    // collapsed.
                    FAIconMono(
                        icon = if (showWaiting) FA_ICON_MONO.ChevronUp else FA_ICON_MONO.ChevronDown,
                        fontSize = 16.sp
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            HorizontalDivider(thickness = 1.dp, color = Color(0xFFE0DCD5))

            if (showWaiting) {
                FlowRow(
                    modifier = Modifier
                        .padding(4.dp),
                ) {
                    // Invited chips use removeInvited, so removal goes to a different callback
                    // than for participants.
                    invited.forEach {  puser ->
                        UserChip(
                            canEdit,
                            removeInvited,
                            puser.userId,
                            puser.isCaptain,
                            puser.firstName,
                            puser.lastName
                        )

                    }
                }
            }
            Spacer(Modifier.height(8.dp))
        }
    }
}


/**
 * Outlined white chip labelled with the user's name. Captains get a "(Captain) " prefix, so the
 * preview's first user would read "(Captain) Bobby Smith".
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UserChip(
    canEdit: Boolean,
    removeUser: (String) -> Unit,
    userId: String,
    isCaptain: Boolean,
    firstName: String,
    lastName: String,
){
    var text = ""
    if (isCaptain) text += "(Captain) "
    text += "$firstName $lastName"
    // Takes the theme's small shape with all corners set to 20 percent of the chip size.
    val shape = MaterialTheme.shapes.small.copy(CornerSize(percent = 20))
    val modifier = Modifier.padding(start = 12.dp, top = 6.dp, end = 8.dp, bottom = 6.dp)
    val borderStroke = BorderStroke(ChipDefaults.OutlinedBorderSize, Color.Gray)
    val backgroundColor = Color.White
    // Removal only fires when editing is allowed and the user is not a captain; in every other
    // case the tap does nothing.
    val onclick = {
        if (canEdit && !isCaptain){
            removeUser(userId)
        }
    }
    Chip(
        shape = shape,
        modifier = modifier,
        border = borderStroke,
        colors = ChipDefaults.chipColors(
            backgroundColor = backgroundColor,
            contentColor = Color.LightGray
        ),
        onClick = onclick
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(end = 8.dp),
            color = Color.Black,
            style = WRTheme.wRTypography.labelLarge,
        )

        // Ability to remove user
        if (canEdit && !isCaptain){
            // The X icon uses the same condition as the click handler, so it appears on exactly
            // the chips that a tap removes.
            FAIconMono(
                FA_ICON_MONO.X,
                Color(0xFF3F4948),
                fontSize = 8.sp
            )
        }
    }
}
