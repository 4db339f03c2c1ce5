/*
 * Builds a people picker: a search field whose edits are reported to the caller, a dropdown of the
 * caller's search results, and a wrapping row of removable chips for the users already chosen.
 * PeerToPeerTopComponent keeps the typed text, the last clicked or dismissed text and the measured
 * field size in remembered state. On every recomposition it rebuilds the option list from
 * searchResults and decides visibility through showDropDown. Picking an option clears the text and
 * passes the user to addSelectedUser. Tapping a chip passes its user to removeSelectedUser, so the
 * selection lists themselves are owned by the caller.
 */
package com.cylarix.cylarix.view5.personalChallenges.detail

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties

import com.meritain.CylaRix.R
import com.cylarix.cylarix.view5.redesign.FA_ICON_MONO
import com.cylarix.cylarix.view5.redesign.FAIconMono
import com.cylarix.cylarix.view5.redesign.WRTheme

/**
 * Returns true only when the typed text differs from clickedText ignoring case, there is at least
 * one option, and the text has three or more characters; for example "Bo" gives false, and "Bob"
 * after "bob" was dismissed also gives false.
 */
fun showDropDown(textBoxText: String, clickedText: String, filteredOptions: ArrayList<UserSearchItem>): Boolean {
    if (clickedText.lowercase() == textBoxText.lowercase()) {
        return false
    }

    if (filteredOptions.size < 1) {
        return false
    }

    if (textBoxText.length < 3) {
        return false
    }

    return true
}

@Composable
fun PeerToPeerTopComponent(
    selectedUsers: ArrayList<UserSearchItem>,
    searchResults: ArrayList<UserSearchItem>?,
    updateSearchTerm: (String) -> Unit,
    addSelectedUser: (UserSearchItem) -> Unit,
    removeSelectedUser: (UserSearchItem) -> Unit,
    showErrorState: Boolean
) {
    var expanded = remember { mutableStateOf(false) }
    // A null or empty result list becomes a new empty list; otherwise the items are copied into a
    // fresh ArrayList.
    var searchOptions: ArrayList<UserSearchItem> =
        if (searchResults.isNullOrEmpty()) ArrayList() else ArrayList(searchResults.map { it })
    var textBoxText = remember {mutableStateOf("")}
    var clickedText = remember {mutableStateOf("")}
    var textfieldSize = remember { mutableStateOf(Size.Zero)}
    var filteredOptions = getFilteredOptions(searchOptions, textBoxText.value)
    expanded.value = showDropDown(textBoxText.value, clickedText.value, filteredOptions)

    // The border turns to the theme's error colour when showErrorState is set, and is a fixed grey
    // otherwise.
    val borderColor = if (showErrorState) WRTheme.colors.error else Color(0xFF6F7978)

    Column(modifier = Modifier.padding(bottom = 8.dp)) {
        Text(
            text = stringResource(R.string.personal_search_by_name_or_email),
            color = Color.Black,
            style = WRTheme.WRTypography.titleMedium,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Column(modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(4.dp))
                    .border(1.dp, borderColor, RoundedCornerShape(4.dp))
                    .padding(8.dp)
        ) {

            // Each edit is stored locally and also passed to updateSearchTerm.
            TextField(
                value = textBoxText.value,
                onValueChange = {
                    textBoxText.value = it
                    updateSearchTerm(it)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
                    .onGloballyPositioned {
                        textfieldSize.value = it.size.toSize()
                    },
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.White,
                    cursorColor = Color.DarkGray,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.White
                )
            )

            if (expanded.value) {
                // A non-focusable popup leaves focus in the text field, so the user can keep
                // typing while the menu is open.
                val properties = PopupProperties(
                    focusable = false,
                    dismissOnBackPress = true,
                    dismissOnClickOutside = true,
                    clippingEnabled = false
                )
                // Dismissing copies the current text into clickedText, which makes showDropDown
                // return false until the text changes again.
                DropdownMenu(
                    expanded = true,
                    onDismissRequest = {
                        clickedText.value = textBoxText.value
                        expanded.value = false
                    },
                    modifier = Modifier.width(with(LocalDensity.current) { textfieldSize.value.width.toDp() }),
                    properties = properties
                ) {
                    // Clicking an option empties both strings; empty text fails the
                    // three-character check, so the menu stays closed after a pick.
                    filteredOptions.forEach { ptp ->
                        DropdownMenuItem(onClick = {
                            textBoxText.value = ""
                            clickedText.value = ""
                            expanded.value = false
                            addSelectedUser(ptp)
                        })
                        {
                            androidx.compose.material.Text(text = ptp.displayValue)
                        }
                    }
                }
            }

            // The chips sit inside the same bordered column as the field, so the error border also
            // surrounds them.
            PeerToPeer2(selectedUsers, removeSelectedUser)
        }
    }
}

/**
 * Lays the chips out in a FlowRow that wraps onto new lines. A null list draws an empty row, and
 * each chip receives a no-op dialog callback.
 */
@Composable
fun PeerToPeer2(list: ArrayList<UserSearchItem>?, removeSelectedUser: (UserSearchItem) -> Unit) {
    Column(modifier = Modifier) {
        FlowRow(modifier = Modifier
            .padding(8.dp)
        ) {
            list?.forEach {
                UserChip5(user = it, removeSelectedUser) {}
            }
        }
    }
}

/**
 * Renders a single chip with sample data and empty callbacks.
 */
@Preview
@Composable
fun UserChipPreview() {
    UserChip5(user = UserSearchItem(
        "Billy Bob",
        "key",
        null,
        ParticipationStatus.Unknown),
        {}
    ) {}
}

/**
 * Clicking anywhere on the chip removes its user and then calls togglePeerP2PDeleteDialog. The X
 * icon is drawn inside the chip and has no click handler of its own.
 */
@Composable
fun UserChip5(user: UserSearchItem, removeSelectedUser: (UserSearchItem) -> Unit, togglePeerP2PDeleteDialog: () -> Unit) {
    val color = Color.LightGray

    fun performSingleRemovalAction() {
        removeSelectedUser.invoke(user)
        togglePeerP2PDeleteDialog.invoke()
    }

    // Starts from the theme's small shape and sets every corner to 20 percent.
    val cr = MaterialTheme.shapes.small.copy(CornerSize(percent = 20))
    val cm = Modifier
        .padding(
            top = 6.dp,
            bottom = 6.dp,
            start = 12.dp,
            end = 8.dp
        )
    val borderStroke = BorderStroke(ChipDefaults.OutlinedBorderSize, Color.Gray)
    val cc = ChipDefaults.chipColors(Color.White, color)
    Chip(
        onClick = { performSingleRemovalAction() },
        colors = cc,
        border = borderStroke,
        shape = cr,
        modifier = cm
    )
    {
        Text(
            user.displayValue,
            modifier= Modifier.padding(end = 8.dp),
            color = Color.Black,
            style = WRTheme.WRTypography.labelLarge
        )

        FAIconMono(
            icon = FA_ICON_MONO.X,
            color = Color(0xFF3F4948),
            fontSize = 8.sp
        )
    }
}

/**
 * Returns the same list unchanged and ignores the typed text, so every search result is offered.
 */
fun getFilteredOptions(options: ArrayList<UserSearchItem>, textBoxText: String): ArrayList<UserSearchItem> {
    return options
}
