/*
 * Builds the invite-users panel: a search field with a suggestion menu, chips for the users
 * already picked, and a send button that checks at least one user is picked. The caller owns the
 * user lists and the callbacks that change them. The panel only keeps the typed text, the last
 * dismissed text, the field size and the error flag. Picking a suggestion goes out through
 * addSelectedUser, and tapping a chip goes out through removeSelectedUser. The new lists come back
 * as parameters when the caller recomposes the panel.
 */
package com.cylarix.cylarix.view5.activityDetail.subScreens.peerToPeer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ChipDefaults
import androidx.compose.material.Chip
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TextField
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties

import com.cylarix.cylarix.view5.personalChallenges.detail.ParticipationStatus
import com.cylarix.cylarix.view5.personalChallenges.detail.UserSearchItem
import com.cylarix.cylarix.view5.personalChallenges.detail.getFilteredOptions
import com.cylarix.cylarix.view5.personalChallenges.detail.showDropDown
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO
import com.cylarix.cylarix.view5.redesign.FAIconMono
import com.cylarix.cylarix.view5.redesign.WRButton
import com.cylarix.cylarix.view5.redesign.WRButtonState
import com.cylarix.cylarix.view5.redesign.WRButtonStyle
import com.cylarix.cylarix.view5.redesign.WRButtonWidth
import com.cylarix.cylarix.view5.redesign.WRColor
import com.cylarix.cylarix.view5.redesign.WRTheme

import timber.log.Timber

/**
 * Preview with one already-joined user and no search results, so only the chip row and button
 * show.
 */
@Preview
@Composable
fun PeerToPeerTopComponentPreview() {
    val list = ArrayList<UserSearchItem>()
    list.add(UserSearchItem(displayValue = "sdff", userKey = "dsfsdaf", userEmail = "sdfsdf", participationStatus = ParticipationStatus.Joined))

    // The empty result list and no-op callbacks mean the preview never shows the suggestion menu.
    PeerToPeerTopComponent(selectedUsers = list, ArrayList(), {}, {}, {}, {})
}

@Composable
fun PeerToPeerTopComponent(
    selectedUsers: ArrayList<UserSearchItem>,
    list: ArrayList<UserSearchItem>?,
    updateSearchTerm: (term: String) -> Unit,
    addSelectedUser: (UserSearchItem) -> Unit,
    removeSelectedUser: (UserSearchItem) -> Unit,
    addUsers: () -> Unit,
) {
    // Assigned below on every composition, so the value remembered between compositions is never
    // read before it is overwritten.
    var expanded by remember { mutableStateOf(false) }
    var showError by remember { mutableStateOf(false) }
    // Clears an earlier error as soon as the caller passes a non-empty selection. selectedUsers is
    // a plain ArrayList, not state, so this only runs when the caller recomposes this panel.
    if (selectedUsers.isNotEmpty()) {
        showError = false
    }
    // A null result list becomes an empty one, so filtering and the menu get an empty list rather
    // than null.
    var fullList = ArrayList(list?.let { it } ?: emptyList())
    var textBoxText by remember { mutableStateOf("") }
    // Holds the text that was showing when the menu was last dismissed; it is passed to
    // showDropDown together with the current text.
    var clickedText by remember { mutableStateOf("") }
    // Size in pixels, measured after layout and used to give the menu the field's width.
    var textFieldSize by remember { mutableStateOf(Size.Zero) }

    val filteredOptions = getFilteredOptions(fullList, textBoxText)
    // Recomputed on every composition. Setting expanded to false inside the callbacks below only
    // lasts until the next recomposition; what keeps the menu closed is the textBoxText and
    // clickedText those callbacks set.
    expanded = showDropDown(textBoxText, clickedText, filteredOptions)

    // Switches the box outline to the theme error colour while the empty-selection error is shown.
    val borderColor = if (showError) WRTheme.colors.error else Color(0xFF6F7978)

    Column(Modifier.padding(24.dp)) {
        Text(
            text = "Invite Users",
            style = WRTheme.WRTypography.titleMedium,
            color = Color.Black,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(4.dp))
                .border(width = 1.dp, color = borderColor, shape = RoundedCornerShape(4.dp))
                .padding(8.dp),
        ) {
            TextField(
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.White,
                    cursorColor = Color.DarkGray,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.White,
                ),
                value = textBoxText,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .onGloballyPositioned { coordinates ->
                        textFieldSize = coordinates.size.toSize()
                    },
                onValueChange = {
                    textBoxText = it
                    updateSearchTerm(it)
                },
            )

            if (expanded) {
                val density = LocalDensity.current
                DropdownMenu(
                    modifier = Modifier.width(with(density) { textFieldSize.width.toDp() }),
                    expanded = true,
                    onDismissRequest = {
                        clickedText = textBoxText
                        expanded = false
                    },
                    properties = PopupProperties(
                        focusable = false,
                        clippingEnabled = false
                    )
                ) {
                    filteredOptions.forEach { item ->
                        DropdownMenuItem(onClick = {
                            textBoxText = ""
                            clickedText = ""
                            expanded = false
                            addSelectedUser.invoke(item)
                        }) {
                            androidx.compose.material.Text(text = item.displayValue)
                        }
                    }
                }
            }
            // Chips sit inside the bordered box under the field, so the error outline surrounds
            // both.
            PeerToPeer21(participatingUsers = selectedUsers, removeSelectedUser = removeSelectedUser)
        }

        if (showError) {
            Text("Must invite at least one user", modifier = Modifier.padding(start = 30.dp), color = WRTheme.colors.error, style = WRTheme.WRTypography.bodySmall)
        }

        Spacer(modifier = Modifier.height(52.dp))

        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
        ) {
            WRButton(
                label = "Send Invite",
                color = WRColor.primary,
                style = WRButtonStyle.Filled,
                state = WRButtonState.Normal,
                width = WRButtonWidth.FullWidth,
                action = {
                    try {
                        if (selectedUsers.isEmpty()) {
                            showError = true
                        } else {
                            showError = false
                            addUsers.invoke()
                        }
                    } catch (e: Exception) {
                        Timber.d("Invalid")
                    }
                },
            )
        }
    }
}

/**
 * Lays out one chip per selected user and wraps them onto new lines when the row is full. A null
 * list draws an empty row.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PeerToPeer21(
    participatingUsers: ArrayList<UserSearchItem>?,
    removeSelectedUser: (UserSearchItem) -> Unit,
) {
    Column {
        // A no-op is passed as each chip's second callback, so tapping a chip here only removes
        // the user.
        val togglePeerP2PDeleteDialog: () -> Unit = {}
        FlowRow(
            modifier = Modifier
                .padding(8.dp),
        ) {
            participatingUsers?.forEach { item ->
                UserChip5(item, removeSelectedUser, togglePeerP2PDeleteDialog)
            }
        }
    }
}

/**
 * Preview of one chip with an unknown participation status and no-op callbacks.
 */
@Preview
@Composable
fun UserChipPreview() {
    UserChip5(UserSearchItem("Billy Bob", "key", null, ParticipationStatus.Unknown), { _ -> }, {})
}

/**
 * Draws one selected user as an outlined chip with a close icon. Tapping anywhere on the chip, not
 * just the icon, removes the user and then calls togglePeerP2PDeleteDialog.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UserChip5(
    user: UserSearchItem,
    removeSelectedUser: (UserSearchItem) -> Unit,
    togglePeerP2PDeleteDialog: () -> Unit,
) {
    // CornerSize(20) is a percentage of the chip's size, not dp.
    val shape = MaterialTheme.shapes.small.copy(CornerSize(20))
    val backgroundColor = Color.White
    // The name text and the icon set their own colours, so this light grey content colour does not
    // show on either of them.
    val contentColor = Color.LightGray

    Chip(
        onClick = {
            removeSelectedUser.invoke(user)
            togglePeerP2PDeleteDialog.invoke()
        },
        modifier = Modifier.padding(start = 12.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
        border = BorderStroke(ChipDefaults.OutlinedBorderSize, Color.Gray),
        shape = shape,
        colors = ChipDefaults.chipColors(backgroundColor = backgroundColor, contentColor = contentColor),
    ) {
        Text(
            text = user.displayValue,
            modifier = Modifier.padding(end = 8.dp),
            color = Color.Black,
            style = WRTheme.WRTypography.labelLarge,
        )

        FAIconMono(
            icon = FA_ICON_MONO.X,
            color = Color(0xFF3F4948),
            fontSize = 8.sp,
        )
    }
}
